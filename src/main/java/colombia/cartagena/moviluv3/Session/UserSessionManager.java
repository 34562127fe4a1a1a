package colombia.cartagena.moviluv3.Session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Sesion del usuario: el _id que el login guarda en MisPreferencias.
 */
public class UserSessionManager {

	SharedPreferences pref;

	public UserSessionManager(Context context){
		pref = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
	}

	/**
	 * true cuando no hay usuario con sesion.
	 */
	public boolean checkLogin(){
		return pref.getString("_id", "none").equals("none");
	}
}
