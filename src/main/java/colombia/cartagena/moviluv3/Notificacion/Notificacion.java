package colombia.cartagena.moviluv3.Notificacion;

public class Notificacion {

	public int id;
	public String fecha;
	public String hora;
	public String contenido;
	public String titulo;
	public int tipo;

	public Notificacion(int id, String fecha, String hora, String contenido, String titulo, int tipo){
		this.id = id;
		this.fecha = fecha;
		this.hora = hora;
		this.contenido = contenido;
		this.titulo = titulo;
		this.tipo = tipo;
	}
}
