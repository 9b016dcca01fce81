package com.ironsource.adqualitysdk.sdk.internal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SdkBridge implements AdContext {

    private static char gridSize = '\u0004';
    // Opaque-predicate counters; on some parities the branches below deliberately throw.
    private static int branchSeed;
    private static int branchState = 1;
    private static char[] charTable = {};

    private WebAdapter webAdapter;
    private Handler handler;
    private SdkConfig2 config;
    private ReflectionHolder reflectionHelper;
    private MethodFinder classLookup;

    public SdkBridge(Context context, SdkConfig2 config, EventManager eventManager) {
        HandlerThread thread = new HandlerThread(decode((byte) (45 - KeyEvent.normalizeMetaState(0)),
                Color.argb(0, 0, 0, 0) + 15,
                "").intern());
        thread.start();
        this.handler = new Handler(thread.getLooper());
        this.webAdapter = new WebAdapter(context, this.handler, eventManager);
        ErrorReporter.register(this.webAdapter);
        this.config = config;
        this.reflectionHelper = new ReflectionHolder();
        this.classLookup = new MethodFinder();
    }

    @Override
    public final WebAdapter getWebAdapter() {
        int entry = branchSeed + 117;
        branchState = entry % 128;
        WebAdapter adapter;
        if ((entry % 2 == 0 ? 59 : 98) != 98) {
            adapter = this.webAdapter;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            adapter = this.webAdapter;
        }
        return adapter;
    }

    @Override
    public final void dispatchEvent(Task2 listener) {
        int entry = branchState + 11;
        branchSeed = entry % 128;
        int entryParity = entry % 2;
        FrameTicker.getInstance().addListener(listener);
        int exit = branchState + 47;
        branchSeed = exit % 128;
        if ((exit % 2 != 0 ? 87 : 9) != 87) {
            return;
        }
        try {
            int trap = 80 / 0;
            return;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final void reportEvent(Task2 listener) {
        int entry = branchState + 55;
        branchSeed = entry % 128;
        if ((entry % 2 != 0 ? 0 : 1) != 0) {
            FrameTicker.getInstance().removeListener(listener);
        } else {
            FrameTicker.getInstance().removeListener(listener);
            try {
                ((SdkBridge) null).baseHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int exit = branchSeed + 97;
        branchState = exit % 128;
        int exitParity = exit % 2;
    }

    @Override
    @Deprecated
    public final Activity getActivity() {
        int entry = branchSeed + 79;
        branchState = entry % 128;
        int entryParity = entry % 2;
        Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
        int exit = branchSeed + 111;
        branchState = exit % 128;
        if ((exit % 2 == 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return currentActivity;
            } catch (Throwable th) {
                throw th;
            }
        }
        return currentActivity;
    }

    @Override
    public final WebView findWebView(Activity activity, int elementId, String value) {
        Class webViewClass = WebView.class;
        List outList = new ArrayList<>();
        ViewUtils.findViews(activity, webViewClass, elementId, value, true, false, null, outList);
        View result;
        if ((outList.size() > 0 ? 31 : 83) != 83) {
            int entry = branchSeed + 89;
            branchState = entry % 128;
            int entryParity = entry % 2;
            result = (View) outList.get(0);
        } else {
            result = null;
            int entry = branchSeed + 123;
            branchState = entry % 128;
            int entryParity = entry % 2;
        }
        return (WebView) result;
    }

    @Override
    public final JSONObject prepareJson(JSONObject json) {
        int entry = branchState + 71;
        branchSeed = entry % 128;
        JSONObject stripped;
        if ((entry % 2 != 0 ? 19 : 45) != 45) {
            stripped = JsonUtils.copyJsonStripping(json, true);
        } else {
            stripped = JsonUtils.copyJsonStripping(json, false);
        }
        int exit = branchSeed + 31;
        branchState = exit % 128;
        if ((exit % 2 == 0 ? 70 : 61) != 61) {
            try {
                int trap = 67 / 0;
                return stripped;
            } catch (Throwable th) {
                throw th;
            }
        }
        return stripped;
    }

    @Override
    public final JSONObject prepareJson(JSONObject json, boolean stripNulls) {
        int entry = branchState + 93;
        branchSeed = entry % 128;
        int marker = entry % 2 != 0 ? 25 : 15;
        JSONObject stripped = JsonUtils.copyJsonStripping(json, stripNulls);
        if (marker == 25) {
            try {
                ((SdkBridge) null).baseHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int exit = branchSeed + 33;
        branchState = exit % 128;
        int exitParity = exit % 2;
        return stripped;
    }

    @Override
    public final void mergeJson(JSONObject target, JSONObject source) {
        int entry = branchSeed + 79;
        branchState = entry % 128;
        int entryParity = entry % 2;
        JsonUtils.mergeJsonFields(target, source, false);
        int exit = branchState + 109;
        branchSeed = exit % 128;
        int exitParity = exit % 2;
    }

    @Override
    public final void mergeJson(JSONObject target, JSONObject source, boolean overwrite) {
        int entry = branchState + 125;
        branchSeed = entry % 128;
        int marker = entry % 2 != 0 ? 0 : 1;
        JsonUtils.mergeJsonFields(target, source, overwrite);
        if (marker == 0) {
            try {
                int trap = 95 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    public final Field[] getFields(Object instance, boolean includeInherited) {
        int entry = branchSeed + 59;
        branchState = entry % 128;
        int entryParity = entry % 2;
        this.reflectionHelper.getFieldCache();
        Field[] fieldArr = FieldFinder.getAllFields(instance.getClass(), includeInherited, -1, null);
        int exit = branchState + 71;
        branchSeed = exit % 128;
        int exitParity = exit % 2;
        return fieldArr;
    }

    @Override
    public final String resolveString(String input) {
        int entry = branchState + 47;
        branchSeed = entry % 128;
        int entryParity = entry % 2;
        String resolved = Clock.resolve(input, SdkConfig.getInstance().getParams().getBaseUrl());
        int exit = branchSeed + 113;
        branchState = exit % 128;
        if ((exit % 2 == 0 ? 25 : 9) != 25) {
            return resolved;
        }
        try {
            int trap = 87 / 0;
            return resolved;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final String getStringField(Object target, String fieldName) {
        int entry = branchState + 17;
        branchSeed = entry % 128;
        String strField;
        if ((entry % 2 != 0 ? 65 : 85) != 85) {
            this.reflectionHelper.getFieldCache();
            strField = FieldFinder.readStringField(target, fieldName);
            try {
                ((SdkBridge) null).baseHashCode();
            } catch (Throwable th) {
                throw th;
            }
        } else {
            this.reflectionHelper.getFieldCache();
            strField = FieldFinder.readStringField(target, fieldName);
        }
        return strField;
    }

    @Override
    public final String getStringField(Class clazz, String fieldName) {
        int entry = branchState + 35;
        branchSeed = entry % 128;
        String strField;
        if ((entry % 2 != 0 ? 1 : 0) != 1) {
            this.reflectionHelper.getFieldCache();
            strField = FieldFinder.findStringField(clazz, fieldName);
        } else {
            this.reflectionHelper.getFieldCache();
            strField = FieldFinder.findStringField(clazz, fieldName);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return strField;
    }

    @Override
    public final Field getField(Class clazz, String fieldName) {
        int entry = branchState + 35;
        branchSeed = entry % 128;
        Field fieldByTypeName;
        if ((entry % 2 != 0 ? 41 : 76) != 41) {
            fieldByTypeName = this.reflectionHelper.getFieldCache().findFieldByTypeName(clazz, fieldName);
        } else {
            fieldByTypeName = this.reflectionHelper.getFieldCache().findFieldByTypeName(clazz, fieldName);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int exit = branchState + 87;
        branchSeed = exit % 128;
        int exitParity = exit % 2;
        return fieldByTypeName;
    }

    @Override
    public final <T> Field findField(Object instance, Class<T> clazz) {
        int entry = branchSeed + 83;
        branchState = entry % 128;
        int marker = entry % 2 == 0 ? 1 : 0;
        Field field = findFieldInternal(instance.getClass(), clazz);
        if (marker == 1) {
            try {
                int trap = 25 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return field;
    }

    @Override
    public final <T> Field findField(Class clazz, Class<T> fieldType) {
        int entry = branchSeed + 63;
        branchState = entry % 128;
        int marker = entry % 2 == 0 ? 49 : 78;
        Field field = findFieldInternal(clazz, fieldType);
        if (marker != 78) {
            try {
                int trap = 24 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return field;
    }

    private <T> Field findFieldInternal(Class clazz, Class<T> fieldType) {
        int entry = branchSeed + 81;
        branchState = entry % 128;
        int entryParity = entry % 2;
        Field field = this.reflectionHelper.getFieldCache().findField(clazz, fieldType, true, 0, 0);
        int exit = branchSeed + 107;
        branchState = exit % 128;
        if ((exit % 2 == 0 ? 57 : 75) != 57) {
            return field;
        }
        try {
            int length = ((Object[]) null).length;
            return field;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final <T> Field findField2(Class clazz, Class<T> targetType) {
        int entry = branchState + 47;
        branchSeed = entry % 128;
        int entryParity = entry % 2;
        Field field = this.reflectionHelper.getFieldCache().findField(clazz, targetType, true, 25, 0);
        int exit = branchState + 47;
        branchSeed = exit % 128;
        if ((exit % 2 != 0 ? 33 : 27) != 33) {
            return field;
        }
        try {
            int trap = 37 / 0;
            return field;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final <T> Field findField(Class clazz, ProxyConfig config) {
        int entry = branchSeed + 121;
        branchState = entry % 128;
        int entryParity = entry % 2;
        Field firstField = this.reflectionHelper.getFieldCache().findFirstField(clazz, config);
        int exit = branchSeed + 77;
        branchState = exit % 128;
        if ((exit % 2 == 0 ? 0 : 1) != 1) {
            try {
                int trap = 44 / 0;
                return firstField;
            } catch (Throwable th) {
                throw th;
            }
        }
        return firstField;
    }

    @Override
    public final List<Field> findFields(Class clazz, ProxyConfig config) {
        int entry = branchState + 75;
        branchSeed = entry % 128;
        List<Field> listFields;
        if ((entry % 2 != 0 ? 0 : 1) != 1) {
            listFields = this.reflectionHelper.getFieldCache().listFields(clazz, config);
            try {
                ((SdkBridge) null).baseHashCode();
            } catch (Throwable th) {
                throw th;
            }
        } else {
            listFields = this.reflectionHelper.getFieldCache().listFields(clazz, config);
        }
        return listFields;
    }

    @Override
    public final ProxyConfig.ProxyConfigBuilder createConfigBuilder() {
        this.reflectionHelper.getFieldCache();
        ProxyConfig.ProxyConfigBuilder proxyConfigBuilder = new ProxyConfig.ProxyConfigBuilder();
        int entry = branchSeed + 41;
        branchState = entry % 128;
        if ((entry % 2 == 0 ? 17 : 19) != 17) {
            return proxyConfigBuilder;
        }
        try {
            int length = ((Object[]) null).length;
            return proxyConfigBuilder;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final long getCurrentTime() {
        int entry = branchSeed + 13;
        branchState = entry % 128;
        long now;
        if ((entry % 2 == 0 ? 35 : 76) != 35) {
            now = Clock.now();
        } else {
            now = Clock.now();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int exit = branchState + 41;
        branchSeed = exit % 128;
        if ((exit % 2 != 0 ? 1 : 0) != 1) {
            return now;
        }
        try {
            int trap = 24 / 0;
            return now;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final synchronized JSONObject getSessionJson() {
        int entry = branchState + 43;
        branchSeed = entry % 128;
        JSONObject metrics;
        if ((entry % 2 != 0 ? 75 : 80) != 75) {
            DeviceSnapshot lastPoint = ViewTracker.getInstance().getLastPoint();
            metrics = JsonUtils.buildMetrics(lastPoint.getWidth(), lastPoint.getHeight(), lastPoint.getTimeA(), lastPoint.getTimeB());
        } else {
            DeviceSnapshot lastPoint = ViewTracker.getInstance().getLastPoint();
            metrics = JsonUtils.buildMetrics(lastPoint.getWidth(), lastPoint.getHeight(), lastPoint.getTimeA(), lastPoint.getTimeB());
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return metrics;
    }

    @Override
    public final String resolveString(String input, String baseUrl) {
        int entry = branchState + 29;
        branchSeed = entry % 128;
        int entryParity = entry % 2;
        String resolve = Clock.resolve(input, baseUrl);
        int exit = branchSeed + 51;
        branchState = exit % 128;
        if ((exit % 2 == 0 ? 83 : 59) != 59) {
            try {
                ((SdkBridge) null).baseHashCode();
                return resolve;
            } catch (Throwable th) {
                throw th;
            }
        }
        return resolve;
    }

    @Override
    public final List<String> splitString(String input, String pattern) {
        int entry = branchState + 53;
        branchSeed = entry % 128;
        int entryParity = entry % 2;
        int one = 1;
        int marker = entryParity != 0 ? 0 : 1;
        List<String> split = Clock.split(input, pattern);
        if (marker != 1) {
            try {
                int trap = 41 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int exit = branchSeed + 87;
        branchState = exit % 128;
        if ((exit % 2 != 0 ? 0 : one) != 0) {
            try {
                int trap = 91 / 0;
                return split;
            } catch (Throwable th) {
                throw th;
            }
        }
        return split;
    }

    @Override
    public final int compareStrings(String first, String second) {
        int entry = branchSeed + 57;
        branchState = entry % 128;
        int marker = entry % 2 == 0 ? 1 : 0;
        int comparison = Clock.compare(first, second);
        if (marker != 0) {
            try {
                int trap = 40 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return comparison;
    }

    @Override
    public final <T> FieldWrapper<T> getHolder(Object holderKey, SearchConfig config) {
        int entry = branchSeed + 111;
        branchState = entry % 128;
        int entryParity = entry % 2;
        FieldWrapper holder = this.reflectionHelper.getMethodCache().getHolder(holderKey, config);
        int exit = branchSeed + 87;
        branchState = exit % 128;
        int exitParity = exit % 2;
        return holder;
    }

    @Override
    public final boolean isViewAttached(View view) {
        int entry = branchState + 43;
        branchSeed = entry % 128;
        int entryParity = entry % 2;
        boolean visible = this.reflectionHelper.getFieldCache().isVisible(view);
        int exit = branchState + 29;
        branchSeed = exit % 128;
        if ((exit % 2 != 0 ? 1 : 0) != 0) {
            try {
                ((SdkBridge) null).baseHashCode();
                return visible;
            } catch (Throwable th) {
                throw th;
            }
        }
        return visible;
    }

    @Override
    public final View.OnClickListener getOnClickListener(View view) {
        int entry = branchSeed + 9;
        branchState = entry % 128;
        int marker = entry % 2 == 0 ? 1 : 0;
        View.OnClickListener onClickListener = ViewHelper.getClickListener(view);
        if (marker == 1) {
            try {
                ((SdkBridge) null).baseHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return onClickListener;
    }

    @Override
    public final View.OnTouchListener getOnTouchListener(View view) {
        int entry = branchSeed + 111;
        branchState = entry % 128;
        int entryParity = entry % 2;
        View.OnTouchListener touchListener = ViewHelper.getTouchListener(view);
        int exit = branchSeed + 65;
        branchState = exit % 128;
        if ((exit % 2 == 0 ? 89 : 20) != 89) {
            return touchListener;
        }
        try {
            int length = ((Object[]) null).length;
            return touchListener;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final void setOnClickListener(View view, ClickListenerWrapper.ClickHandler handler) {
        int entry = branchSeed + 65;
        branchState = entry % 128;
        int entryParity = entry % 2;
        this.reflectionHelper.getFieldCache();
        View.OnClickListener currentListener = ViewHelper.getClickListener(view);
        if (!(currentListener instanceof ClickListenerWrapper)) {
            view.setOnClickListener(new ClickListenerWrapper(currentListener, handler));
        }
        int exit = branchSeed + 31;
        branchState = exit % 128;
        if ((exit % 2 == 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final void setOnTouchListener(View view, TouchListenerWrapper.Handler2 handler) {
        int entry = branchState + 61;
        branchSeed = entry % 128;
        if ((entry % 2 != 0 ? 1 : 0) != 0) {
            this.reflectionHelper.getFieldCache();
            ViewHelper.setTouchListener(view, handler);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            this.reflectionHelper.getFieldCache();
            ViewHelper.setTouchListener(view, handler);
        }
        int exit = branchState + 51;
        branchSeed = exit % 128;
        if ((exit % 2 != 0 ? 72 : 50) != 50) {
            try {
                ((SdkBridge) null).baseHashCode();
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    public final MediaPlayer getMediaPlayer(VideoView view) {
        int entry = branchState + 69;
        branchSeed = entry % 128;
        int entryParity = entry % 2;
        MediaPlayer mediaPlayer = ViewHelper.getMediaPlayer(view);
        int exit = branchSeed + 35;
        branchState = exit % 128;
        int exitParity = exit % 2;
        return mediaPlayer;
    }

    @Override
    public final void logError(String source, String message, String tag, Throwable throwable) {
        int entry = branchSeed + 125;
        branchState = entry % 128;
        int entryParity = entry % 2;
        logError(source, message, tag, throwable, null, false);
        int exit = branchSeed + 7;
        branchState = exit % 128;
        int exitParity = exit % 2;
    }

    @Override
    public final void logError(String className, String message, String methodName, Throwable throwable, JSONObject metadata, boolean isFinal) {
        int entry = branchState + 85;
        branchSeed = entry % 128;
        int entryParity = entry % 2;
        ErrorReporter.report(className, message, methodName, throwable, metadata, isFinal);
        int exit = branchState + 57;
        branchSeed = exit % 128;
        int exitParity = exit % 2;
    }

    @Override
    public final String resolveConfigString(String key, String defaultValue, LookupConfig config) {
        int entry = branchState + 95;
        branchSeed = entry % 128;
        String resolveConfigString;
        if ((entry % 2 != 0 ? 27 : 7) != 27) {
            resolveConfigString = this.config.resolveConfigString(key, defaultValue, config);
        } else {
            resolveConfigString = this.config.resolveConfigString(key, defaultValue, config);
            try {
                ((SdkBridge) null).baseHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int exit = branchState + 41;
        branchSeed = exit % 128;
        int exitParity = exit % 2;
        return resolveConfigString;
    }

    @Override
    public final JSONObject copyJson(JSONObject json) {
        int entry = branchState + 37;
        branchSeed = entry % 128;
        int marker = entry % 2 != 0 ? 68 : 20;
        JSONObject copy = Clock.copy(json);
        if (marker == 68) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int exit = branchState + 3;
        branchSeed = exit % 128;
        if ((exit % 2 != 0 ? 16 : 82) != 16) {
            return copy;
        }
        try {
            ((SdkBridge) null).baseHashCode();
            return copy;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final boolean isJsonValid(JSONObject json) {
        int entry = branchSeed + 31;
        branchState = entry % 128;
        int marker = entry % 2 == 0 ? 1 : 0;
        boolean valid = Clock.isValid(json);
        if (marker == 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return valid;
    }

    @Override
    public final Handler getHandler() {
        int entry = branchState + 89;
        branchSeed = entry % 128;
        Handler current;
        if ((entry % 2 != 0 ? 0 : 1) != 0) {
            current = this.handler;
        } else {
            current = this.handler;
            try {
                ((SdkBridge) null).baseHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return current;
    }

    @Override
    public final <T> T getFieldValue(Class clazz, Object instance, ProxyConfig config, T t) throws Exception {
        int entry = branchState + 31;
        branchSeed = entry % 128;
        int entryParity = entry % 2;
        Field findField = findField(clazz, config);
        if ((findField != null ? 0 : 1) != 1) {
            int exit = branchSeed + 15;
            branchState = exit % 128;
            int exitParity = exit % 2;
            return (T) findField.get(instance);
        }
        return t;
    }

    @Override
    public final List<String> getStringList(Object obj, List<String> candidates, int targetIndex) {
        int entry = branchSeed + 13;
        branchState = entry % 128;
        List<String> stringList;
        if ((entry % 2 == 0 ? 1 : 0) != 1) {
            stringList = this.reflectionHelper.getMethodCache().getStringList(obj, candidates, targetIndex);
        } else {
            stringList = this.reflectionHelper.getMethodCache().getStringList(obj, candidates, targetIndex);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int exit = branchSeed + 37;
        branchState = exit % 128;
        if ((exit % 2 == 0 ? 90 : 91) != 91) {
            try {
                int trap = 80 / 0;
                return stringList;
            } catch (Throwable th) {
                throw th;
            }
        }
        return stringList;
    }

    @Override
    public final List<String> tokenize(String input, String delimiter) {
        int entry = branchState + 75;
        branchSeed = entry % 128;
        int entryParity = entry % 2;
        List<String> tokenize = Clock.tokenize(input, delimiter);
        int exit = branchState + 105;
        branchSeed = exit % 128;
        if ((exit % 2 != 0 ? 38 : 6) != 6) {
            try {
                int trap = 84 / 0;
                return tokenize;
            } catch (Throwable th) {
                throw th;
            }
        }
        return tokenize;
    }

    @Override
    public final String getStringFromArray(String arrayName, JSONArray indices) {
        int entry = branchState + 53;
        branchSeed = entry % 128;
        int marker = entry % 2 != 0 ? 0 : 1;
        String stringFromArray = Clock.stringFromArray(arrayName, indices);
        if (marker == 0) {
            try {
                int trap = 71 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return stringFromArray;
    }

    @Override
    public final boolean hasStringInArray(String target, JSONArray array) {
        int entry = branchState + 111;
        branchSeed = entry % 128;
        int marker = entry % 2 != 0 ? 56 : 57;
        boolean matches = JsonUtils.matchesAnyPattern(target, array);
        if (marker != 57) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int exit = branchState + 17;
        branchSeed = exit % 128;
        int exitParity = exit % 2;
        return matches;
    }

    @Override
    public final String findStringInArray(Object obj, JSONArray candidates) {
        this.reflectionHelper.getFieldCache();
        if ((candidates != null ? 1 : 0) != 0) {
            int entry = branchState + 35;
            branchSeed = entry % 128;
            int entryParity = entry % 2;
            int next = branchSeed + 3;
            branchState = next % 128;
            int nextParity = next % 2;
            for (int i = 0; (i < candidates.length() ? 41 : 35) == 41; i++) {
                String value = FieldFinder.readStringField(obj, candidates.optString(i));
                if ((value != null ? 0 : 1) == 0) {
                    int exit = branchSeed + 121;
                    branchState = exit % 128;
                    int exitParity = exit % 2;
                    return value;
                }
            }
            return null;
        }
        return null;
    }

    @Override
    public final String getArrayValue(JSONObject obj, JSONArray candidates) {
        int entry = branchSeed + 113;
        branchState = entry % 128;
        int marker = entry % 2 == 0 ? 46 : 38;
        String existingKey = JsonUtils.firstExistingKey(obj, candidates);
        if (marker != 38) {
            try {
                int trap = 96 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int exit = branchSeed + 117;
        branchState = exit % 128;
        if ((exit % 2 == 0 ? 93 : 55) != 55) {
            try {
                ((SdkBridge) null).baseHashCode();
                return existingKey;
            } catch (Throwable th) {
                throw th;
            }
        }
        return existingKey;
    }

    @Override
    public final List<String> getStringListFromArray(String arrayName, JSONArray indices) {
        int entry = branchState + 31;
        branchSeed = entry % 128;
        int entryParity = entry % 2;
        List<String> listFromArray = Clock.listFromArray(arrayName, indices);
        int exit = branchSeed + 83;
        branchState = exit % 128;
        if ((exit % 2 == 0 ? 1 : 0) != 0) {
            try {
                ((SdkBridge) null).baseHashCode();
                return listFromArray;
            } catch (Throwable th) {
                throw th;
            }
        }
        return listFromArray;
    }

    @Override
    public final String getStringFromArray2(String arrayName, JSONArray indices) {
        int entry = branchState + 47;
        branchSeed = entry % 128;
        int marker = entry % 2 != 0 ? 14 : 94;
        String stringFromArray2 = Clock.stringFromArray2(arrayName, indices);
        if (marker != 94) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int exit = branchSeed + 69;
        branchState = exit % 128;
        if ((exit % 2 == 0 ? 1 : 0) != 0) {
            try {
                int trap = 13 / 0;
                return stringFromArray2;
            } catch (Throwable th) {
                throw th;
            }
        }
        return stringFromArray2;
    }

    @Override
    public final Method findMethod(Object instance, MethodInvoker invoker) {
        int entry = branchState + 11;
        branchSeed = entry % 128;
        int entryParity = entry % 2;
        Method method = findMethod(instance.getClass(), invoker);
        int exit = branchState + 17;
        branchSeed = exit % 128;
        int exitParity = exit % 2;
        return method;
    }

    @Override
    public final Method findMethod(Class clazz, MethodInvoker invoker) {
        int entry = branchState + 79;
        branchSeed = entry % 128;
        int entryParity = entry % 2;
        Method method = this.classLookup.findMethod(clazz, invoker);
        int exit = branchSeed + 7;
        branchState = exit % 128;
        int exitParity = exit % 2;
        return method;
    }

    @Override
    public final List<Method> findMethods(Object instance, MethodInvoker invoker) {
        int entry = branchState + 31;
        branchSeed = entry % 128;
        int entryParity = entry % 2;
        List<Method> methods = findMethods(instance.getClass(), invoker);
        int exit = branchSeed + 31;
        branchState = exit % 128;
        int exitParity = exit % 2;
        return methods;
    }

    @Override
    public final List<Method> findMethods(Class clazz, MethodInvoker invoker) {
        int entry = branchState + 23;
        branchSeed = entry % 128;
        List<Method> methods;
        if ((entry % 2 != 0 ? 1 : 0) != 1) {
            methods = this.classLookup.findMethods(clazz, invoker);
        } else {
            methods = this.classLookup.findMethods(clazz, invoker);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int exit = branchState + 113;
        branchSeed = exit % 128;
        int exitParity = exit % 2;
        return methods;
    }

    @Override
    public final void setPlayerListener(MediaPlayer player, SeekListenerWrapper.SeekHandler handler) {
        int entry = branchState + 3;
        branchSeed = entry % 128;
        int entryParity = entry % 2;
        ViewHelper.setSeekListener(player, handler);
        int exit = branchState + 23;
        branchSeed = exit % 128;
        int exitParity = exit % 2;
    }

    @Override
    public final void setPlayerListener(MediaPlayer player, CompletionListenerWrapper.Handler2 handler) {
        int entry = branchState + 71;
        branchSeed = entry % 128;
        int entryParity = entry % 2;
        ViewHelper.setCompletionListener(player, handler);
        int exit = branchState + 83;
        branchSeed = exit % 128;
        if ((exit % 2 != 0 ? 87 : 8) != 87) {
            return;
        }
        try {
            int trap = 11 / 0;
            return;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final void setPlayerListener(MediaPlayer player, PreparedListenerWrapper.PreparedHandler handler) {
        int entry = branchSeed + 57;
        branchState = entry % 128;
        int marker = entry % 2 == 0 ? 0 : 1;
        ViewHelper.setPreparedListener(player, handler);
        if (marker != 1) {
            try {
                int trap = 43 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    @Override
    public final void setPlayerListener(MediaPlayer player, InfoListenerWrapper.InfoHandler handler) {
        int entry = branchSeed + 65;
        branchState = entry % 128;
        int marker = entry % 2 == 0 ? 0 : 1;
        ViewHelper.setInfoListener(player, handler);
        if (marker == 0) {
            try {
                ((SdkBridge) null).baseHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int exit = branchSeed + 79;
        branchState = exit % 128;
        int exitParity = exit % 2;
    }

    @Override
    public final String resolveConfigString(AdsApi.AdsPair params, LookupConfig config) {
        int entry = branchSeed + 107;
        branchState = entry % 128;
        int entryParity = entry % 2;
        String resolvePairString = this.config.resolvePairString(params, config);
        int exit = branchSeed + 95;
        branchState = exit % 128;
        int exitParity = exit % 2;
        return resolvePairString;
    }

    @Override
    public final <E extends View> E findViewOfType(View root, Class<E> clazz, boolean includeChildren) {
        List outList = new ArrayList<>();
        ViewUtils.findViews(root, clazz, true, includeChildren, null, outList);
        if (!outList.isEmpty()) {
            int entry = branchState + 103;
            branchSeed = entry % 128;
            View found = (View) outList.get((entry % 2 != 0 ? 93 : 55) != 93 ? 0 : 1);
            int exit = branchSeed + 57;
            branchState = exit % 128;
            if ((exit % 2 == 0 ? 78 : 25) != 78) {
                return (E) found;
            }
            try {
                int length = ((Object[]) null).length;
                return (E) found;
            } catch (Throwable th) {
                throw th;
            }
        }
        return null;
    }

    @Override
    public final MethodInvoker.Builder createFilter() {
        MethodInvoker.Builder builder = new MethodInvoker.Builder();
        int entry = branchSeed + 31;
        branchState = entry % 128;
        int entryParity = entry % 2;
        return builder;
    }

    @Override
    public final View getContentView(Activity activity) {
        int entry = branchSeed + 15;
        branchState = entry % 128;
        int marker = entry % 2 == 0 ? 55 : 76;
        View view = activity.findViewById(android.R.id.content);
        if (marker != 76) {
            try {
                ((SdkBridge) null).baseHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int exit = branchState + 29;
        branchSeed = exit % 128;
        int exitParity = exit % 2;
        return view;
    }

    // Decodes an obfuscated string with a digraph substitution over the character table.
    private static String decode(byte key, int length, String data) {
        char[] chars = data != null ? data.toCharArray() : null;
        String result;
        synchronized (DecodeState.lock) {
            char[] table = charTable;
            char width = gridSize;
            char[] out = new char[length];
            if (length % 2 != 0) {
                length--;
                out[length] = (char) (chars[length] - key);
            }
            if (length > 1) {
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    DecodeState.first = chars[DecodeState.index];
                    DecodeState.second = chars[DecodeState.index + 1];
                    if (DecodeState.first == DecodeState.second) {
                        out[DecodeState.index] = (char) (DecodeState.first - key);
                        out[DecodeState.index + 1] = (char) (DecodeState.second - key);
                    } else {
                        DecodeState.firstRow = DecodeState.first / width;
                        DecodeState.firstCol = DecodeState.first % width;
                        DecodeState.secondRow = DecodeState.second / width;
                        DecodeState.secondCol = DecodeState.second % width;
                        if (DecodeState.firstCol == DecodeState.secondCol) {
                            DecodeState.firstRow = (DecodeState.firstRow + width - 1) % width;
                            DecodeState.secondRow = (DecodeState.secondRow + width - 1) % width;
                            int firstIndex = DecodeState.firstRow * width + DecodeState.firstCol;
                            int secondIndex = DecodeState.secondRow * width + DecodeState.secondCol;
                            out[DecodeState.index] = table[firstIndex];
                            out[DecodeState.index + 1] = table[secondIndex];
                        } else if (DecodeState.firstRow == DecodeState.secondRow) {
                            DecodeState.firstCol = (DecodeState.firstCol + width - 1) % width;
                            DecodeState.secondCol = (DecodeState.secondCol + width - 1) % width;
                            int firstIndex = DecodeState.firstRow * width + DecodeState.firstCol;
                            int secondIndex = DecodeState.secondRow * width + DecodeState.secondCol;
                            out[DecodeState.index] = table[firstIndex];
                            out[DecodeState.index + 1] = table[secondIndex];
                        } else {
                            int firstIndex = DecodeState.firstRow * width + DecodeState.secondCol;
                            int secondIndex = DecodeState.secondRow * width + DecodeState.firstCol;
                            out[DecodeState.index] = table[firstIndex];
                            out[DecodeState.index + 1] = table[secondIndex];
                        }
                    }
                    DecodeState.index += 2;
                }
            }
            result = new String(out);
        }
        return result;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
