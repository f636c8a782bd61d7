// Stand-in for an R8-renamed class of CameraX (androidx.camera, a camera device: not runnable here),
// named by the project by its renamed name
// (Config; a_2 is Config.Option: id b(), token c(), value class d()).
package m2;

public interface u_2 {
    abstract class a_2<T> {
        public abstract String b();

        public abstract Object c();

        public abstract Class<T> d();
    }
}
