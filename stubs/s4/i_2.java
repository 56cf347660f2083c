// Stand-in for the Flutter engine's method call: a is the method name, b its arguments.
package s4;

public final class i_2 {
   public final String a;
   public final Object b;

   public i_2(String a, Object b) {
      this.a = a;
      this.b = b;
   }
}
