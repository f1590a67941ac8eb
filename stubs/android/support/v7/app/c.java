// Stand-in for the support library's activity base (served releases hold none of these names):
// g() hands back the platform's own action bar behind the two calls the app makes.
package android.support.v7.app;

import android.app.Activity;

public class c extends Activity {
    public Bar g() {
        return new Bar(getActionBar());
    }

    public static class Bar {
        private final android.app.ActionBar bar;

        Bar(android.app.ActionBar bar) {
            this.bar = bar;
        }

        /** Shows the up arrow. */
        public void a(boolean showHomeAsUp) {
            bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }

        /** Hides the bar. */
        public void b() {
            bar.hide();
        }
    }
}
