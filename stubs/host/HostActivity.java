// Stand-in for the Flutter engine's host activity: it is the activity binding, and hands each
// reply to its result listeners until one takes it.
package host;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import s4.l_2;

public class HostActivity extends Activity implements m4.c_2 {
   private final ArrayList<l_2> listeners = new ArrayList<>();

   @Override
   public void a(l_2 listener) {
      listeners.add(listener);
   }

   @Override
   public Activity e() {
      return this;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      for (l_2 listener : listeners) if (listener.onActivityResult(requestCode, resultCode, data)) return;
   }
}
