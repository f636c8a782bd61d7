// Stand-in for Play services' Api class (play-services-base) under its R8-renamed name, as the
// project names it: a named API with its option type.
package p7;

public final class a_2<O extends a_2.c_2> {
    public final String name;

    public a_2(String name) {
        this.name = name;
    }

    /** Api.ApiOptions. */
    public interface c_2 {
        /** Api.ApiOptions.NoOptions. */
        final class c_3 implements c_2 {
        }
    }
}
