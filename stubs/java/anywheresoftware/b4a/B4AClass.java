// Stand-in for the B4A runtime's B4AClass (the B4A runtime cannot be had): the base of B4A classes.
package anywheresoftware.b4a;

public interface B4AClass {
	public static abstract class ImplB4AClass implements B4AClass {
		protected BA ba;

		public boolean IsInitialized() {
			return ba != null;
		}
	}
}
