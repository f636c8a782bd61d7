package camera;

import java.util.List;

/**
 * Tells use cases that they were attached to (kind 0) or detached from (kind 1) a camera. Use
 * cases that want to hear it implement {@link StateObserver}.
 */
public final class UseCaseNotifier implements Runnable {
    public final List useCases;
    public final int kind;

    public interface StateObserver {
        void onStateAttached();

        void onStateDetached();
    }

    public UseCaseNotifier(List useCases, int kind) {
        this.useCases = useCases;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Object useCase : useCases) {
            if (useCase instanceof StateObserver) {
                if (kind == 0) {
                    ((StateObserver) useCase).onStateAttached();
                } else {
                    ((StateObserver) useCase).onStateDetached();
                }
            }
        }
    }
}
