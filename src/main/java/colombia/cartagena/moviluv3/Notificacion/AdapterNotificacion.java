package colombia.cartagena.moviluv3.Notificacion;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import colombia.cartagena.moviluv3.R;

public class AdapterNotificacion extends ArrayAdapter<Notificacion> {

	Activity actividad;

	public AdapterNotificacion(Activity actividad, ArrayList<Notificacion> notificaciones){
		super(actividad, R.layout.item_notificacion, notificaciones);
		this.actividad = actividad;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		View item = convertView;
		if(item == null)
			item = actividad.getLayoutInflater().inflate(R.layout.item_notificacion, parent, false);

		Notificacion notificacion = getItem(position);
		((TextView) item.findViewById(R.id.noti_txt_fecha)).setText(notificacion.fecha);
		((TextView) item.findViewById(R.id.noti_txt_hora)).setText(notificacion.hora);
		((TextView) item.findViewById(R.id.noti_txt_contenido)).setText(notificacion.contenido);
		return item;
	}
}
