package colombia.cartagena.moviluv3.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "movilu.sqlite";
	private static final int DB_VERSION = 1;
	public static final String TABLA_NOTIFICACIONES = "notificaciones";

	public DbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLA_NOTIFICACIONES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "fecha TEXT, hora TEXT, tipo INTEGER, contenido TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLA_NOTIFICACIONES);
		onCreate(db);
	}

	public void borrarNotificaciones(){
		SQLiteDatabase db = getWritableDatabase();
		db.delete(TABLA_NOTIFICACIONES, null, null);
		db.close();
	}

	public boolean InsertarNotificacion(String fecha, String hora, int tipo, String contenido){
		ContentValues valores = new ContentValues();
		valores.put("fecha", fecha);
		valores.put("hora", hora);
		valores.put("tipo", tipo);
		valores.put("contenido", contenido);
		SQLiteDatabase db = getWritableDatabase();
		long fila = db.insert(TABLA_NOTIFICACIONES, null, valores);
		db.close();
		return fila != -1;
	}
}
