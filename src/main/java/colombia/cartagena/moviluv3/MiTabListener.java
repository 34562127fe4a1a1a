/*
 * An action bar tab listener places its one fragment into the "contenedor" view each time its tab
 * is selected. Reselecting or leaving the tab does nothing, so the fragment only changes when
 * another tab's listener replaces it.
 */
package colombia.cartagena.moviluv3;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.widget.Toast;

/**
 * Clase para definir recursos del objeto tab.
 */

public class MiTabListener implements android.app.ActionBar.TabListener {

    private Fragment fragment;

    public MiTabListener(Fragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        try{
            // If the replace throws, a short toast is shown on the fragment's activity instead of
            // crashing.
            ft.replace(R.id.contenedor, fragment);
        }catch(Exception e){
            Toast.makeText(fragment.getActivity(), "Error al intentar pasar por el tab", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }
}
