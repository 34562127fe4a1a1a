/*
 * Shows the user's notifications: when the view is created and on every resume it fetches the list
 * for the stored "_id" from the server, replaces the local database rows and binds the result to
 * the list view. A progress dialog opens on creation, and a timer closes it after three seconds,
 * also resetting GcmMessageHandler.counter and the "estado" preference to "none". The list view,
 * context, notification list and dialog are held in static fields, so newInstance must run before
 * onCreateView to set the context that preferences and the database read.
 */
package colombia.cartagena.moviluv3.Notificacion;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import colombia.cartagena.moviluv3.DataBase.DbHelper;
import colombia.cartagena.moviluv3.GcmMessageHandler;
import colombia.cartagena.moviluv3.R;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpGet;
import com.koushikdutta.async.http.AsyncHttpResponse;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentNotificacion extends Fragment {
	
	static ListView lista;
	static Context contexto;
	static ArrayList<Notificacion> notificaciones;
	
	static ProgressDialog barProgressDialog = null;
	static Handler updateBarHandler;
	
	public FragmentNotificacion() {}
	
	/**
	 * Stores the given context in the static field that getContext, addPreferences, getPreferences
	 * and DbHelper all read.
	 */
	public static FragmentNotificacion newInstance(Bundle arguments, Context context){
		FragmentNotificacion f = new FragmentNotificacion();
        
		if(arguments != null){
        	f.setArguments(arguments);
        }
        contexto = context;
        
        return f;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
				
		View vista = inflater.inflate(R.layout.notificacion_layout, container, false);
		
		lista = vista.findViewById(R.id.listViewNoti);		
	
		if(barProgressDialog == null)
			barProgressDialog = new ProgressDialog(contexto);
		
		if(!barProgressDialog.isShowing() && barProgressDialog != null){
			barProgressDialog = ProgressDialog.show(getActivity(), "Movil\u00fa",
                    "Cargando notificaciones...");
			barProgressDialog.setInverseBackgroundForced(true);			
		}
		
		notificaciones = new ArrayList<Notificacion>();	
		getNotificaciones();
		
		Timer timer = new Timer();
		TimerTask timerTask =  new TimerTask(){
			@Override
			public void run(){
				
				if(barProgressDialog!=null){
					barProgressDialog.dismiss();
					GcmMessageHandler.counter = 0;
					addPreferences("estado","none");
				}					
			}
		};
		
		// The dialog closes after 3000 ms whether or not the request has finished.
		timer.schedule(timerTask, 3000);
		addPreferences("estado","none");
		
		return vista;
	}
	
	@Override
	public Context getContext(){
		return contexto;
	}
		
	private void getNotificaciones(){
		// The URL is ServerUrl + "/api/get/notificaciones/" + the stored id; with no stored id,
		// getPreferences returns "none" and that text is appended.
		String url= getResources().getString(R.string.ServerUrl) + "/api/get/notificaciones/"+getPreferences("_id");
		
		AsyncHttpClient.getDefaultInstance().executeJSONObject(new AsyncHttpGet(url), new AsyncHttpClient.JSONObjectCallback(){

			@Override
			public void onCompleted(Exception e, AsyncHttpResponse respuesta,JSONObject jsonObject) {
				
				try{
					
					// Only a "value" of the string "true" is handled; a missing key or a null
					// jsonObject throws, and the catch below prints it and leaves the list
					// unchanged.
					if(jsonObject.getString("value").equals("true")){
						JSONArray jArray = jsonObject.getJSONArray("notificaciones");						
						
						int tamaño = jArray.length();
						
						notificaciones = new ArrayList<Notificacion>();
						notificaciones.clear();
						
						// Old database rows are deleted only when the server returns at least one
						// notification, so an empty array keeps the previous rows and adapter.
						if(tamaño > 0){
							
							DbHelper db = new DbHelper(FragmentNotificacion.contexto);	
							db.borrarNotificaciones();
							
							for(int i = 0; i< tamaño; i++){
								
								String fecha = jArray.getJSONObject(i).getString("dia");
								String hora = jArray.getJSONObject(i).getString("hora");
								String contenido = jArray.getJSONObject(i).getString("mensaje");
								String tipoNotificacion = jArray.getJSONObject(i).getString("tipo");
								int tipo = getTipoNotificacion(tipoNotificacion);
								
								boolean insertado = db.InsertarNotificacion(fecha, hora, tipo, contenido);
								
								// Ids follow server order as i+1; a row the database refuses is
								// skipped, so with three items and the second refused the list
								// holds ids 1 and 3.
								if(insertado)
									notificaciones.add(new Notificacion(i+1,fecha,hora,contenido,"",tipo));								
							}
							
							// The HTTP callback is not on the UI thread, so the adapter is set
							// through runOnUiThread.
							getActivity().runOnUiThread(new Runnable() {
							    public void run() {
										
									AdapterNotificacion adaptador = new AdapterNotificacion(getActivity(),notificaciones);
									lista.setAdapter(adaptador);							
							    }
							});					
						}
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}			
			
		});		
	}
	
	private void LanzarToast(final String mensaje){
		getActivity().runOnUiThread(new Runnable() {
		    public void run() {
		    	Toast.makeText(getActivity().getApplicationContext(), mensaje, Toast.LENGTH_SHORT).show();
		    }
		});				
	}
	
	/**
	 * Returns true when either of the first two entries from getAllNetworkInfo is CONNECTED; any
	 * later entries are not checked.
	 */
	public static boolean verificaConexion(Context ctx) {
        boolean bConectado = false;
        ConnectivityManager connec = (ConnectivityManager) ctx
        .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No sólo wifi, también GPRS
        NetworkInfo[] redes = connec.getAllNetworkInfo();
        // este bucle debería no ser tan ñapa
        for (int i = 0; i < 2 && i < redes.length; i++) {
            // ¿Tenemos conexión? ponemos a true
            if (redes[i].getState() == NetworkInfo.State.CONNECTED) {
                 bConectado = true;
            }
        }
        return bConectado;
    }
		
	/**
	 * Maps "broadcast" to 1, "unico" to 2 and every other value to 3.
	 */
	private int getTipoNotificacion(String type){
			
		int tipo = 3;
		
		if(type.equals("broadcast"))
			tipo = 1;
		else if(type.equals("unico"))
			  tipo = 2;
			else 
				tipo = 3;
		
		return tipo;
	}
	
	private static void addPreferences(String key, String valor){
		SharedPreferences settings = contexto.getSharedPreferences("MisPreferencias",Context.MODE_PRIVATE);

	    // Create a new editor to change them
	    SharedPreferences.Editor editor = settings.edit();

	    // Save the new preference value
	    editor.putString(key, valor);
	    // commit writes the preference synchronously before returning.
	    editor.commit();  // Commit the changes		
	}
	
	@Override
	public void onResume(){
		
		super.onResume();
		// Fetches again on every resume; since onResume follows onCreateView, the first display
		// sends two requests.
		getNotificaciones();
	}
	
	/**
	 * Only "estado" and "_id" are read, each defaulting to "none"; any other key returns an empty
	 * string.
	 */
	public static String getPreferences(String key){
		String valor = "";
		
		SharedPreferences settings = contexto.getSharedPreferences("MisPreferencias",Context.MODE_PRIVATE);
	    
	    if(key.equals("estado"))
	    	valor = settings.getString(key, "none");
	    
	    if(key.equals("_id"))
	    	valor = settings.getString(key, "none");
	    
	    return valor;
	}
}
