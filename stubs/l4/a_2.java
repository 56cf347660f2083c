// Stand-in for the Flutter engine's plugin interface; no engine runs here.
package l4;

public interface a_2 {
   void onAttachedToEngine(a_3 binding);

   void onDetachedFromEngine(a_3 binding);

   /** The engine binding: b() gives the messenger. */
   interface a_3 {
      s4.b_2 b();
   }
}
