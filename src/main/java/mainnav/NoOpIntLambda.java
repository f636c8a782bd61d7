package mainnav;

import na.k;

import xa.l_2;

import ya.i_2;

public final class NoOpIntLambda extends i_2 implements l_2 {
    public static final NoOpIntLambda INSTANCE = new NoOpIntLambda();

    public NoOpIntLambda() {
        super(1);
    }

    @Override // xa.l_2
    public final Object i(Object obj) {
        ((Number) obj).intValue();
        return k.a;
    }
}
