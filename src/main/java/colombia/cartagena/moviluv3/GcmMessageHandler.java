/*
 * An IntentService receives push messages from Google Cloud Messaging and turns each one into a
 * status bar notification. onHandleIntent reads the "title" and "message" extras, increments a
 * static message counter and passes all three to triggerNotification. That method posts the
 * notification and records in the "MisPreferencias" shared preferences that one was shown. Tapping
 * the notification opens MainActivity, and getPreferences lets other code read the recorded state
 * back.
 */
package colombia.cartagena.moviluv3;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GcmMessageHandler extends IntentService
{

    String mes;
    static Context contexto;
    int ban = 0;
    private Handler handler;

    public GcmMessageHandler() {
        super("GcmMessageHandler");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
        // The service keeps a static reference to itself once it is created, so the context stays
        // reachable through the class.
        contexto=this;
    }

    /**
     * Called when a new message arrive
     */
    @Override
    protected void onHandleIntent(final Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        mes = extras.getString("title");
        Log.i("GCM", "Received CCC : (" + messageType + ")  " + extras.getString("title"));
        String titulo = extras.getString("title");
        String mensaje = extras.getString("message");

        // The counter is static, so it keeps counting across intents for as long as the process
        // lives and starts again from 0 after a restart; the third message received shows "3".
        counter++;
        String sCounter = counter+"";

        triggerNotification(titulo,mensaje,sCounter);

        // The wakeful intent is completed last, after the notification is posted, so the device is
        // kept awake until the work is done.
        GcmBroadcastReceiver.completeWakefulIntent(intent);


    }


    /**
     * Issues a notification to inform the user that server has sent a message.
     */
    private final int NOTIFICATION_ID = 10710;
    public static int counter = 0;
    /**
     * The notification takes its title, text and ticker ("title: message") from the push extras
     * and the count from sCounter, and plays the default notification sound.
     */
    private void triggerNotification(String titulo, String mensaje, String sCounter){

        NotificationManager mNotificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        String msg = titulo+": "+mensaje;


        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification_head)
                .setLargeIcon(((BitmapDrawable)getResources().getDrawable(R.drawable.ic_launcher)).getBitmap())
                .setContentTitle(titulo)
                .setContentText(mensaje)
                .setContentInfo(sCounter)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setTicker(msg);

        //código para notificaciones.
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification);
        contentView.setImageViewResource(R.id.img_notificacion, R.drawable.ic_launcher);
        contentView.setTextViewText(R.id.txt_notificacion, "Movilú \n Vamos por ti");
        // This writes estado=notificar, which getPreferences("estado") later returns.
        addPreferences("estado","notificar");

        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity on top of the stack instead of
        // stacking a new copy.
        Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent,0);

        mBuilder.setContentIntent(contentIntent);
        mBuilder.setAutoCancel(true);

        // Every notification uses the same fixed ID, so each new message replaces the previous one
        // instead of adding another; the counter shows how many have arrived.
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build() );

    }

    private void addPreferences(String key, String val)
    {
        SharedPreferences sharedPreferences=this.getSharedPreferences("MisPreferencias",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, val);
        // commit() writes to storage synchronously, on this worker thread.
        editor.commit();
    }

    /**
     * Keys other than "estado" give an empty string; "estado" gives "none" if it was never stored.
     */
    public String getPreferences(String key)
    {
        String data="";
        SharedPreferences sharedPreferences=this.getSharedPreferences("MisPreferencias",Context.MODE_PRIVATE);
        if(key.equals("estado"))
            data=sharedPreferences.getString(key, "none");
        return data;
    }

}
