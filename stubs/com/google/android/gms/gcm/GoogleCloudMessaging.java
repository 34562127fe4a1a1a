/*
 * Stand-in for Google Cloud Messaging's client (Play Services, which no registry serves):
 * only what Movilú calls. It reads the message type from the push's intent.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

public class GoogleCloudMessaging {

	private static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	private static GoogleCloudMessaging instancia;

	public static synchronized GoogleCloudMessaging getInstance(Context context) {
		if (instancia == null)
			instancia = new GoogleCloudMessaging();
		return instancia;
	}

	/** The type of a received push: its "message_type" extra, "gcm" for a plain message; null for any other intent. */
	public String getMessageType(Intent intent) {
		if (!RECEIVE.equals(intent.getAction()))
			return null;
		String tipo = intent.getStringExtra("message_type");
		return tipo == null ? "gcm" : tipo;
	}
}
