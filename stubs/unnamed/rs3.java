// Stand-in for part of the Google Mobile Ads SDK start-up that EditActivity runs inline: the
// start-up manager. It keeps the listeners and state the caller reads and calls nothing outside this machine.
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaat;

import java.util.ArrayList;

public class rs3 {

    private static rs3 instance;

    /** Listeners waiting for the start-up to finish. */
    public final ArrayList<c10> a = new ArrayList<>();
    /** Lock. */
    public final Object b = new Object();
    public Client c;
    /** Starting. */
    public boolean d;
    /** Started. */
    public boolean e;
    public final c00 g = new c00();
    /** Start-up status. */
    public b10 h;

    public static synchronized rs3 e() {
        if (instance == null) {
            instance = new rs3();
        }
        return instance;
    }

    /** Start-up status. */
    public b10 a() {
        return h;
    }

    /** SDK version. */
    public String b() {
        return "stand-in";
    }

    /** Connects the client. */
    public void d(Context context) {
        if (c == null) {
            c = new Client();
        }
    }

    /** Start-up callback handed to the client. */
    public class a {
        public a(Object unused) {
        }
    }

    /** The SDK's remote client: nothing to call here. */
    public static class Client {
        public void O1(a callback) throws RemoteException {
        }

        public void s3(al0 adapterCreator) throws RemoteException {
        }

        public void R() throws RemoteException {
        }

        public void s8(String appId, u80 callback) throws RemoteException {
        }

        public void x6(zzaat requestConfiguration) throws RemoteException {
        }
    }
}
