/*
 * Immutable key carrying a non-null id, a non-null value class and an optional token, with
 * value-based equality. The constructor rejects a null id first, then a null class, each with its
 * own NullPointerException message. equals accepts any instance of the parent type and compares
 * through its b(), d() and c() accessors, so an Option can equal another implementation with
 * matching values. hashCode uses the same three fields, so equal objects hash alike.
 */
package app.camera.core;

public final class Option<T> extends m2.u_2.a_2<T> {
    public final String id;
    public final Class<T> valueClass;
    public final Object token;

    public Option(String id, Class<T> valueClass, Object token) {
        if (id != null) {
            this.id = id;
            if (valueClass != null) {
                this.valueClass = valueClass;
                this.token = token;
                return;
            }
            throw new NullPointerException("Null valueClass");
        }
        throw new NullPointerException("Null id");
    }

    @Override
    public final String b() {
        return this.id;
    }

    @Override
    public final Object c() {
        return this.token;
    }

    @Override
    public final Class<T> d() {
        return this.valueClass;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Option{id=");
        sb.append(this.id);
        sb.append(", valueClass=");
        sb.append(this.valueClass);
        sb.append(", token=");
        sb.append(this.token);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof m2.u_2.a_2) {
            m2.u_2.a_2 option = (m2.u_2.a_2) other;
            if (!this.id.equals(option.b()) || !this.valueClass.equals(option.d())) {
                return false;
            }
            Object ownToken = this.token;
            Object otherToken = option.c();
            // A null token matches only another null token. A non-null token decides with its own
            // equals.
            if (ownToken == null) {
                if (otherToken != null) {
                    return false;
                }
                return true;
            } else if (ownToken.equals(otherToken)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // id and class hashes are combined by XOR and multiplication by 1000003. A null token adds
        // nothing, which is the same as XOR with 0, so it stays consistent with equals.
        int hashCode = (((this.id.hashCode() ^ 1000003) * 1000003) ^ this.valueClass.hashCode()) * 1000003;
        Object ownToken = this.token;
        if (ownToken == null) {
            return hashCode;
        }
        return hashCode ^ ownToken.hashCode();
    }
}
