// Stand-in for Play services location's LocationServices (play-services-location) under its
// R8-renamed name: a holds LocationServices.API.
package h8;

public final class c_2 {
    public static final p7.a_2<p7.a_2.c_2.c_3> a = new p7.a_2<>("LocationServices.API");
}
