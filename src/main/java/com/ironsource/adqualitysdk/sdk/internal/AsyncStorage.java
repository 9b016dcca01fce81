package com.ironsource.adqualitysdk.sdk.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * Wrapper around {@link Storage}.
 * – Asynchronous variants run on a single background thread shared by all instances.
 * – Results are handed back through {@link ThreadUtils#runOnMainThread}.
 */
public class AsyncStorage {

	// ──────────────────────────────── static state ──────────────────────────────
	private static int callCounter = 1;
	private static char[] keyChars = "".toCharArray();
	private static Handler workerHandler;
	private static int opIndex;
	private static long keyMultiplier = 1910375851031384009L;
	
	
	// ─────────────────────────── callback interfaces ─────────────────────────────
	public interface StringCallback { void onValue(String value) throws UnsupportedEncodingException; 

		
	
}
	public interface BoolCallback { void onResult(boolean fresh);  }
	public interface DoneCallback { void onComplete(); 
	
	}

	// ──────────────────────────────── members ───────────────────────────────────
	private Storage storage;

	// ───────────────────────────────── ctor ─────────────────────────────────────
	public AsyncStorage(Context context, String storeName, String fileName) {
		this.storage = new Storage(context, storeName, fileName);
	}

	// ═════════════════════════════ public API (mirror of Storage) ═════════════════════════════

	public final int getEntryCount(String keyPrefix) {
		return storage.count(keyPrefix);
	}

	public final HashMap<String, String> getEntries(String keyPrefix, int flag) {
		return storage.getEntries(keyPrefix, flag);
	}

	public final String getValue(String key) {
		return storage.get(key);
	}

	// ───────────────────── non‑blocking reads ─────────────────────

	/** Reads the value on the worker thread and passes it to {@code cb} on the main thread. */
	public final void getValueAsync(final String key, final StringCallback cb) {
		getWorkerHandler().post(new Task3() {
			@Override
			public final void execute() {
				final String value = getValue(key);
				// deliver on main thread
				ThreadUtils.runOnMainThread(new Task3() {
					@Override
					public final void execute() throws UnsupportedEncodingException {
						cb.onValue(value);
					}
				});
			}
		});
	}

	// ───────────────────────────── writes / removal ─────────────────────────────

	public final void remove(String key) {
		storage.remove(key);
	}

	public final void putValue(String key, String value) {
		storage.put(key, value);
	}

	/** Stores {@code key → value} without blocking the caller thread. */
	public final void putValueAsync(final String key, final String value, final DoneCallback cb) {
		getWorkerHandler().post(new Task3() {
			@Override
			public final void execute() {
				putValue(key, value);
				notifyDone(cb);
			}
		});
	}

	public final void putWithTimestamp(String key, String value) {
		putValue(key, value);
		putValue(buildTimestampKey(key), Long.toString(Clock.now()));
	}

	/**
	 * Asynchronous variant of {@link #putWithTimestamp(String, String)}.
	 */
	public final void putWithTimestampAsync(final String key, final String value, final DoneCallback cb) {
		getWorkerHandler().post(new Task3() {
			@Override
			public final void execute() {
				putWithTimestamp(key, value);
				notifyDone(cb);
			}
		});
	}

	// ──────────────────────────── freshness queries ────────────────────────────

	/**
	 * Synchronous timestamp check.
	 *
	 * @param key           key to check
	 * @param maxAgeMillis  age threshold in milliseconds.
	 * @return {@code true} if either the timestamp is absent or age >= maxAge.
	 */
	public final boolean isFresh(String key, long maxAgeMillis) {
		String tsVal = getValue(buildTimestampKey(key));
		if (tsVal == null) return true; // absent timestamp -> true
		return Clock.now() - Long.parseLong(tsVal) >= maxAgeMillis;
	}

	/** Non‑blocking variant of {@link #isFresh(String, long)} with callback delivered on main thread. */
	public final void checkFreshAsync(final String key, final long maxAgeMillis, final BoolCallback cb) {
		getWorkerHandler().post(new Task3() {
			@Override
			public final void execute() {
				final boolean fresh = isFresh(key, maxAgeMillis);
				ThreadUtils.runOnMainThread(new Task3() {
					@Override
					public final void execute() {
						cb.onResult(fresh);
					}
				});
			}
		});
	}

	// ──────────────────────────── static helpers / handlers ───────────────────────────

	private static String buildTimestampKey(String base) {
		return base + decodeString(11 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (char) (63188 - Gravity.getAbsoluteGravity(0, 0)), TextUtils.indexOf("", "") + 15).intern();
	}

	// Posts an empty task on the main thread; the callback itself is not invoked.
	private void notifyDone(final DoneCallback cb) {
		if (cb == null) return;
		ThreadUtils.runOnMainThread(new Task3() {
			@Override
			public final void execute() {
			}
		});
	}

	// ─────────────── single background thread shared by all AsyncStorage instances ─────────────

        private static String decodeString(int length, char key, int keyIdx) {
		char[] chars = new char[length];
		synchronized (DecodeState.lock) {
			DecodeState.index = 0;
			while (DecodeState.index < length) {
				int c = chars[DecodeState.index];
				c = c ^ (int) keyChars[DecodeState.index + keyIdx];
				c ^= (int) (DecodeState.index * keyMultiplier);
				c ^= (int) key;
				chars[DecodeState.index] = (char) c;
				DecodeState.index++;
			}
			return new String(chars);
		}
	}
	
	public static Handler getWorkerHandler() {
		synchronized (AsyncStorage.class) {
			if (workerHandler == null) {
				HandlerThread ht = new HandlerThread(decodeString((android.os.Process.myPid() >> 22) + 15, (char)(49248 - Drawable.resolveOpacity(0, 0)), ViewConfiguration.getKeyRepeatDelay() >> 16).intern());
				ht.start();
				workerHandler = new Handler(ht.getLooper());
			}
			return workerHandler;
		}
	}
}
