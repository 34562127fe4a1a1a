package colombia.cartagena.moviluv3;

/**
* Automatically generated file. DO NOT MODIFY
*/
public final class Manifest {
    public static final class permission {
        /**
         * Generated from the custom permission declared in the app manifest.
         */
        public static final String C2D_MESSAGE="com.hmkcode.android.gcm.permission.C2D_MESSAGE";
    }
}
