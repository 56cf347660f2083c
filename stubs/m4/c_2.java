// Stand-in for the Flutter engine's activity binding.
package m4;

public interface c_2 {
   /** Adds an activity result listener. */
   void a(s4.l_2 listener);

   android.app.Activity e();
}
