/*
 * Posts a daily puzzle reminder from an intent that carries title, text and numeric date extras.
 * onHandleIntent gates on the local hour and on a shown-count kept in shared preferences.
 * showNotificationFor then builds and posts the notification, and setNotificationCount raises that
 * count. Once the stored count reaches 3, later intents post nothing.
 */
package com.telnovel.sevenlittlewords;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;

public class ReminderService extends IntentService {
	
	public ReminderService() {
		super("ReminderService");
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		Log.d("7LW", "Reminder onHandleIntent called.");
		Bundle bundle = intent.getExtras();
		String title = bundle.getString("title");
		String noteText = bundle.getString("noteText");
		@SuppressWarnings("unused")
		String tickerText = bundle.getString("tickerText");
		String serialDate = bundle.getString("serialDate");
		Intent newIntent;
		NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		long currentTime = System.currentTimeMillis();
		
		Calendar calendar = Calendar.getInstance();
		// Only an intent handled when the device's local hour is 20 goes on; at any other hour it
		// is dropped without a notification.
		int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		
		//Only show notification at set hour
		if (currentHour != 20) { 
			return; 
		} 
		
		newIntent = new Intent(getApplicationContext(), SideMenuActivity.class);
		newIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		newIntent.putExtra("StartOnDailyPuzzlesScreen", true);
		// This flag is set before the count check, so it becomes true even when the cap blocks the
		// notification.
		App.it.fromDPReminderNotification = true;

		int noteCount = App.prefs.getInt("NOTIFICATION_COUNT",0);
		// Example: stored counts 0, 1 and 2 each allow a notification. After the third, the count
		// is 3 and no more are posted.
		if (noteCount < 3) {
			showNotificationFor(title,noteText,serialDate,notificationManager,newIntent);
		}

	}


	//Show the notification
	private void showNotificationFor(String title, String noteText, String serialDate, NotificationManager notificationManager, Intent newIntent)	 {
		NotificationCompat.Builder builder;
		Notification nm;
		int time;

		// define sound URI, the sound to be played when there's a notification
		Uri soundUri = null;
		soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.notification);

		builder = new NotificationCompat.Builder(getApplicationContext());

		Log.d("7LW", "Show New Notification.");
		// Request code 0 with FLAG_UPDATE_CURRENT means every reminder shares one PendingIntent,
		// and its extras are replaced by the newest intent.
		PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, newIntent,PendingIntent.FLAG_UPDATE_CURRENT);	

		nm =  builder.setContentIntent(contentIntent)
				.setSound(soundUri)
				.setContentTitle(title)
				.setContentText(noteText)
				.setSmallIcon(R.drawable.noteicon_24)
				.setAutoCancel(true).build();

		// Use the date as the id of the notification
		time = Integer.parseInt(serialDate);

		// serialDate, parsed as an int, is the notification id, so a second reminder with the same
		// date replaces the first instead of stacking. A non-numeric value makes parseInt throw
		// before anything is posted.
		notificationManager.notify(time, nm);

		//Set to false until next reminders are set
		Utils.setDailyPuzzleReminders(false);

		setNotificationCount();


	}

	//Set the number of notifications that have been shown.
	private void setNotificationCount() {
		int noteCount = App.prefs.getInt("NOTIFICATION_COUNT",0);
		//Increment
		noteCount += 1;

		// The count is committed synchronously, so the next onHandleIntent reads the new value.
		App.prefsEditor.putInt("NOTIFICATION_COUNT", noteCount);
		App.prefsEditor.commit();
	}

}
