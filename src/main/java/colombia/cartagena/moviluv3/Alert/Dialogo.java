/*
 * Wraps an Android ProgressDialog: the constructor builds it from a type code, Iniciar shows it
 * with a title and message, and Terminar dismisses it.
 */
package colombia.cartagena.moviluv3.Alert;

import android.app.ProgressDialog;
import android.content.Context;

public class Dialogo {
    private int tipo;
    public int getTipo(){return tipo;}
    public void setTipo(int tipo){this.tipo=tipo;}
    Context contexto;

    private ProgressDialog progressDialog;
    public Dialogo(Context ctx,int tipo){
        contexto=ctx;
        Cargar(tipo);
    }

    public void Cargar(int tipo)
    {
        switch (tipo)
        {
            // Only type 1 creates the dialog, so Iniciar and Terminar need a type-1 load first.
            case 1:
                progressDialog = new ProgressDialog(contexto);
                break;
        }
    }
    public void Iniciar(String titulo,String mensaje)
    {
        // Touches outside the dialog do not cancel it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle(titulo);
        progressDialog.setMessage(mensaje);
        progressDialog.show();
    }
    public void Terminar(){
        progressDialog.dismiss();
    }
}
