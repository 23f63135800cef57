// Stand-in for part of the Google Mobile Ads SDK start-up that EditActivity runs inline: hands the
// manager's status to a start-up listener.
package unnamed;

public class ts3 implements Runnable {

    private final rs3 manager;
    private final c10 listener;

    public ts3(rs3 manager, c10 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(manager.h);
    }
}
