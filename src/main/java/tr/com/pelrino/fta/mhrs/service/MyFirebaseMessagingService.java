/*
 * Receives Firebase Cloud Messaging messages and turns each one into a system notification. The
 * notification title and body, plus the data fields subject, type and data, are copied into the
 * shared user model held by AuthUtils. sendNotification then reads the subject, type, title and
 * body back from that model, so onMessageReceived must fill the model before it posts. Routing
 * also sets flags on the shared model (notificationYonlendirmesi, talebUygunlukYonlendirme). New
 * registration tokens are only logged and passed to sendRegistrationToServer, which does nothing
 * with them.
 */
package tr.com.pelrino.fta.mhrs.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.data.model.BaseListItem;
import tr.com.pelrino.fta.mhrs.ui.activity.AppApprovementActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.BaseActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.HatirlatmaTalepActivity;
import tr.com.pelrino.fta.mhrs.ui.activity.MainActivity;
import tr.com.pelrino.fta.mhrs.ui.fragment.HatirlatmaTalepleriFragment;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

/**
 * Firebase service for notification subject and data types
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotifyManager;
    private FragmentManager frgManager;
    private FragmentManager mFragments;
    private BaseListItem mFile;
    private BaseActivity host;
    /**
     * Channel id used by showNotification on Android O and later; sendNotification declares a
     * local variable with the same name, read from a string resource, which hides this field
     * there.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "10001";

    /**
     * Called when message is received. This notification message and data messages.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
      // getNotification() returns null for data-only messages, so title and body are set to null
      // here and sendNotification later puts default text in their place.
      RemoteMessage.Notification notification = remoteMessage.getNotification();
      AuthUtils.getUserModel().notificationTitle= notification != null ? notification.getTitle() : null;
      AuthUtils.getUserModel().notificationBody= notification != null ? notification.getBody() : null;
      // A key missing from the data map gives null; a null subject makes sendNotification skip all
      // routing and open MainActivity.
      AuthUtils.getUserModel().dataSubject = (String) remoteMessage.getData().get("subject");
      AuthUtils.getUserModel().dataType = (String) remoteMessage.getData().get("type");
      AuthUtils.getUserModel().data = (String) remoteMessage.getData().get("data");


        AuthUtils.getUserModel().messageId= remoteMessage.getMessageId();
        Log.i(TAG, "bundle: 3 " +  AuthUtils.getUserModel().dataSubject);
        // Posts the notification before the logging below; routing is decided by the model fields
        // set above, not by the string passed in.
        sendNotification(((String) remoteMessage.getData().get("subject")));
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }


    /**
     * Posts a notification routed only by subject: subjects "4" and "5" set
     * notificationYonlendirmesi and open AppApprovementActivity, and any other subject opens
     * MainActivity. Unlike sendNotification, it calls equals on dataSubject directly, so it needs
     * a non-null subject.
     */
    @SuppressLint("NewApi")
    private void showNotification(String messageBody) {
     Intent intent=null;
        if(AuthUtils.getUserModel().dataSubject.equals("4") || AuthUtils.getUserModel().dataSubject.equals("5") ) {
            AuthUtils.getUserModel().notificationYonlendirmesi=true;
            intent = new Intent(this, AppApprovementActivity.class);}
        else{ intent = new Intent(this, MainActivity.class);}

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any existing PendingIntent that matches
        // this intent and updates it, rather than creating a second one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        this.getString(R.string.ivr_informational_preference);

        new NotificationCompat.Builder(this)
                        .setAutoCancel(true)
                        .setContentTitle(AuthUtils.userModel.notificationTitle)
                        .setContentText(AuthUtils.userModel.notificationBody)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Notification channels exist only from Android O (API 26); calling
        // createNotificationChannel again with an id that already exists does not create a
        // duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_NAME = "NOTIFICATION_CHANNEL_NAME";
            String channelId = NOTIFICATION_CHANNEL_ID;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            assert notificationManager != null;
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        assert notificationManager != null;
        // Notification id 0 means each new notification replaces the one still shown from this
        // service.
        notificationManager.notify(0 , mBuilder.build());
    }



    /**
     * Creates a channel whose id and name are both "FileDownload", with default importance and
     * blue lights; on Android O and later a notification appears only when it names a channel that
     * exists.
     */
    @TargetApi(26)
    private void createChannel(NotificationManager notificationManager) {
        String name = "FileDownload";
        String description = "Notifications for download status";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;

        @SuppressLint("WrongConstant") NotificationChannel notificationChannel = new NotificationChannel(name, name, importance);
        notificationChannel.setDescription(description);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.BLUE);

        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * Replaces whatever is in the contentFrame container with a fresh HatirlatmaTalepleriFragment,
     * using fade-in and fade-out animations; the fragment manager comes from getFragmentManager.
     */
    public void changeFragment(Fragment targetFragment) {
        FragmentManager fragmentManager = getFragmentManager();
        Fragment showFragment = new HatirlatmaTalepleriFragment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        fragmentTransaction.replace(R.id.contentFrame, showFragment, showFragment.getTag()).commit();


    }
    /**
     * Supplies the manager that changeFragment uses, read from the mFragments field.
     */
    private FragmentManager getFragmentManager() {

        return mFragments;
    }

    /**
     * Called if the FCM registration token is updated, including when it is initially generated.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        // The token is only logged before being passed on; sendRegistrationToServer keeps no copy
        // of it.
        sendRegistrationToServer(token);
    }

    /**
     * Handle time allotted to BroadcastReceivers.
     */
    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     */
    private void sendNotification(String messageBody) {
        // Every branch below assigns this variable, so the flag call after the if block always
        // runs on a real intent.
        Intent intent = null;
        // A null subject skips all routing and opens MainActivity.
        if(AuthUtils.getUserModel().dataSubject!=null) {
            // Example: subject "5" with type "2" opens AppApprovementActivity; subject "4" with
            // type "1" sets talebUygunlukYonlendirme and opens HatirlatmaTalepActivity; subject
            // "4" with any other or a null type opens MainActivity. In all three cases
            // notificationYonlendirmesi is left true, because it is set before the type is
            // checked.
            if (AuthUtils.getUserModel().dataSubject.equals("4") || AuthUtils.getUserModel().dataSubject.equals("5")) {
                AuthUtils.getUserModel().notificationYonlendirmesi = true;

                Intent appApprovementintent= new Intent(this, AppApprovementActivity.class);

                // Putting the literal first makes the check return false, rather than throw, when
                // dataType is null.
                if("2".equals(AuthUtils.getUserModel().dataType)){
                    AuthUtils.getUserModel().notificationYonlendirmesi=true;
                    intent = new Intent(this, AppApprovementActivity.class);}
                else if("1".equals(AuthUtils.getUserModel().dataType)){
                    AuthUtils.getUserModel().talebUygunlukYonlendirme= true;
                    intent = new Intent(this, HatirlatmaTalepActivity.class);
                }

                else {
                    intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);}
            } else {
                intent = new Intent(this, MainActivity.class);
            }
        }
        else{ intent = new Intent(this, MainActivity.class);}


        // With FLAG_ACTIVITY_CLEAR_TOP, if the target activity is already in the task, the
        // activities above it are closed and it comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once; every notification from this
        // method uses request code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // This local variable hides the static field of the same name. Both the builder and the
        // channel created below read it, so they always agree on the channel id.
        String NOTIFICATION_CHANNEL_ID = this.getString(R.string.ivr_informational_preference);
        // Default title and body fill in the nulls left by data-only messages; they are written
        // back into the shared model, so later readers of the model see them too.
        if (AuthUtils.getUserModel() != null) {
            if (AuthUtils.getUserModel().notificationTitle == null) {
                AuthUtils.getUserModel().notificationTitle = "MHRS";
            }
            if (AuthUtils.getUserModel().notificationBody == null) {
                AuthUtils.getUserModel().notificationBody = "Merkezi Hekim Randevu Sistemi";
            }
        }
        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,NOTIFICATION_CHANNEL_ID)
                .setAutoCancel(true)
                .setContentTitle(AuthUtils.getUserModel().notificationTitle)
                .setContentText(AuthUtils.getUserModel().notificationBody)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // On API 26 and later a notification shows only if its channel exists. Creating the
        // channel on every message is harmless, since an id that already exists is not duplicated.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Fixed id 0 replaces any earlier notification from this service, so only the latest
        // message stays in the shade.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Does nothing; the token is not sent anywhere.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
    }
}
