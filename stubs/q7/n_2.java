// Stand-in for Play services' TaskApiCall (play-services-base) under its R8-renamed name: one
// call to a Play services API, with its builder a_2 (a = the remote call, d = the method key).
package q7;

public final class n_2 {
    public final Object call;
    public final int methodKey;

    n_2(Object call, int methodKey) {
        this.call = call;
        this.methodKey = methodKey;
    }

    public static final class a_2 {
        public Object a;
        public int d;

        public n_2 a() {
            if (a == null) {
                throw new IllegalArgumentException("execute parameter required");
            }
            return new n_2(a, d);
        }
    }
}
