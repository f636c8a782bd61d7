// Stand-in for the Mapbox Maps SDK Expression (com.mapbox.mapboxsdk.style.expressions.Expression):
// a style expression kept as data (an operator and its arguments, as in the style JSON). The real
// SDK hands it to the native renderer; here evaluate() works out the few operators the app uses so
// that filters and feature queries give real answers.
package com.mapbox.mapboxsdk.style.expressions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Expression {
    private final String operator;
    private final Expression[] arguments;

    Expression() {
        this.operator = null;
        this.arguments = null;
    }

    public Expression(String operator, Expression... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public static Expression literal(Number number) {
        return new ExpressionLiteral(number);
    }

    public static Expression literal(String string) {
        return new ExpressionLiteral(string);
    }

    public static Expression literal(boolean bool) {
        return new ExpressionLiteral(bool);
    }

    public static Expression literal(Object object) {
        if (object instanceof Expression) {
            return (Expression) object;
        }
        return new ExpressionLiteral(object);
    }

    public static Expression get(String key) {
        return new Expression("get", literal(key));
    }

    public static Expression get(Expression key) {
        return new Expression("get", key);
    }

    public static Expression concat(Expression... input) {
        return new Expression("concat", input);
    }

    public static Expression toString(Expression input) {
        return new Expression("to-string", input);
    }

    public static Expression toColor(Expression input) {
        return new Expression("to-color", input);
    }

    public static Expression toNumber(Expression input) {
        return new Expression("to-number", input);
    }

    public static Expression eq(Expression compareOne, Expression compareTwo) {
        return new Expression("==", compareOne, compareTwo);
    }

    public static Expression rgb(Number red, Number green, Number blue) {
        return new Expression("rgb", literal(red), literal(green), literal(blue));
    }

    public static Expression zoom() {
        return new Expression("zoom");
    }

    public static Stop stop(Object stop, Object value) {
        return new Stop(stop, value);
    }

    /** ["match", input, label1, output1, ..., default]. */
    public static Expression match(Expression input, Expression defaultOutput, Stop... stops) {
        List<Expression> args = new ArrayList<>();
        args.add(input);
        for (Stop stop : stops) {
            args.add(literal(stop.value));
            args.add(literal(stop.output));
        }
        args.add(defaultOutput);
        return new Expression("match", args.toArray(new Expression[0]));
    }

    public static Interpolator exponential(Number base) {
        return new Interpolator("exponential", literal(base));
    }

    /** ["interpolate", interpolation, input, stop1, output1, ...]. */
    public static Expression interpolate(Interpolator interpolation, Expression number, Stop... stops) {
        List<Expression> args = new ArrayList<>();
        args.add(interpolation);
        args.add(number);
        for (Stop stop : stops) {
            args.add(literal(stop.value));
            args.add(literal(stop.output));
        }
        return new Expression("interpolate", args.toArray(new Expression[0]));
    }

    public String getOperator() {
        return operator;
    }

    /** The expression in its style-JSON array form. */
    public Object[] toArray() {
        List<Object> array = new ArrayList<>();
        array.add(operator);
        if (arguments != null) {
            for (Expression argument : arguments) {
                array.add(argument instanceof ExpressionLiteral ? ((ExpressionLiteral) argument).toValue() : argument.toArray());
            }
        }
        return array.toArray();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[\"").append(operator).append("\"");
        if (arguments != null) {
            for (Expression argument : arguments) {
                builder.append(", ").append(argument.toString());
            }
        }
        return builder.append("]").toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Expression) || o instanceof ExpressionLiteral) return false;
        Expression other = (Expression) o;
        return String.valueOf(operator).equals(String.valueOf(other.operator)) && Arrays.equals(arguments, other.arguments);
    }

    @Override
    public int hashCode() {
        return String.valueOf(operator).hashCode() * 31 + Arrays.hashCode(arguments);
    }

    /**
     * Works the expression out for one feature's properties at a zoom level. Operators the app
     * does not use give null.
     */
    public Object evaluate(JsonObject properties, double zoom) {
        switch (operator) {
            case "get": {
                Object key = arguments[0].evaluate(properties, zoom);
                if (properties == null || key == null || !properties.has(key.toString())) {
                    return null;
                }
                return fromJson(properties.get(key.toString()));
            }
            case "has": {
                Object key = arguments[0].evaluate(properties, zoom);
                return properties != null && key != null && properties.has(key.toString());
            }
            case "zoom":
                return zoom;
            case "==":
            case "!=": {
                boolean equal = same(arguments[0].evaluate(properties, zoom), arguments[1].evaluate(properties, zoom));
                return operator.equals("==") == equal;
            }
            case "!":
                return !Boolean.TRUE.equals(arguments[0].evaluate(properties, zoom));
            case "all":
                for (Expression argument : arguments) {
                    if (!Boolean.TRUE.equals(argument.evaluate(properties, zoom))) return false;
                }
                return true;
            case "any":
                for (Expression argument : arguments) {
                    if (Boolean.TRUE.equals(argument.evaluate(properties, zoom))) return true;
                }
                return false;
            case "to-string": {
                Object value = arguments[0].evaluate(properties, zoom);
                if (value == null) return "";
                if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) {
                    return String.valueOf(((Double) value).longValue());
                }
                return value.toString();
            }
            case "to-number": {
                Object value = arguments[0].evaluate(properties, zoom);
                if (value instanceof Number) return ((Number) value).doubleValue();
                if (value instanceof Boolean) return ((Boolean) value) ? 1.0 : 0.0;
                try {
                    return value == null ? 0.0 : Double.parseDouble(value.toString());
                } catch (NumberFormatException e) {
                    // Text that does not parse gives 0 here, whereas the style spec treats a
                    // to-number with no convertible input as an evaluation error.
                    return 0.0;
                }
            }
            case "to-color": {
                Object value = arguments[0].evaluate(properties, zoom);
                return value == null ? "rgba(0, 0, 0, 0)" : value.toString();
            }
            case "concat": {
                StringBuilder builder = new StringBuilder();
                for (Expression argument : arguments) {
                    Object value = argument.evaluate(properties, zoom);
                    builder.append(value == null ? "" : value);
                }
                return builder.toString();
            }
            case "rgb":
                return "rgba(" + number(arguments[0].evaluate(properties, zoom)).intValue() + ", "
                        + number(arguments[1].evaluate(properties, zoom)).intValue() + ", "
                        + number(arguments[2].evaluate(properties, zoom)).intValue() + ", 1)";
            case "match": {
                Object input = arguments[0].evaluate(properties, zoom);
                for (int i = 1; i + 1 < arguments.length; i += 2) {
                    if (same(input, arguments[i].evaluate(properties, zoom))) {
                        return arguments[i + 1].evaluate(properties, zoom);
                    }
                }
                return arguments[arguments.length - 1].evaluate(properties, zoom);
            }
            case "interpolate": {
                Expression interpolator = arguments[0];
                double base = number(interpolator.arguments.length > 0 ? interpolator.arguments[0].evaluate(properties, zoom) : 1).doubleValue();
                double input = number(arguments[1].evaluate(properties, zoom)).doubleValue();
                double lowerStop = 0;
                Object lowerOutput = null;
                for (int i = 2; i + 1 < arguments.length; i += 2) {
                    double stop = number(arguments[i].evaluate(properties, zoom)).doubleValue();
                    Object output = arguments[i + 1].evaluate(properties, zoom);
                    if (input <= stop) {
                        // Non-numeric outputs such as colors step to the lower stop's output
                        // instead of blending, and the upper output is used only on an exact hit.
                        // The style spec, by contrast, interpolates colors too.
                        if (lowerOutput == null || !(output instanceof Number) || !(lowerOutput instanceof Number)) {
                            return lowerOutput == null ? output : (input == stop ? output : lowerOutput);
                        }
                        double t = interpolationFactor(input, base, lowerStop, stop);
                        double from = ((Number) lowerOutput).doubleValue();
                        return from + (((Number) output).doubleValue() - from) * t;
                    }
                    lowerStop = stop;
                    lowerOutput = output;
                }
                return lowerOutput;
            }
            default:
                return null;
        }
    }

    private static double interpolationFactor(double input, double base, double lower, double upper) {
        double difference = upper - lower;
        double progress = input - lower;
        if (difference == 0) return 0;
        if (base == 1) return progress / difference;
        return (Math.pow(base, progress) - 1) / (Math.pow(base, difference) - 1);
    }

    private static Number number(Object value) {
        if (value instanceof Number) return (Number) value;
        try {
            return value == null ? 0 : Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean same(Object one, Object two) {
        if (one instanceof Number && two instanceof Number) {
            return ((Number) one).doubleValue() == ((Number) two).doubleValue();
        }
        return one == null ? two == null : one.equals(two);
    }

    private static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) return null;
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) return primitive.getAsBoolean();
            if (primitive.isNumber()) return primitive.getAsDouble();
            return primitive.getAsString();
        }
        // Arrays and objects from feature properties come back as their JSON text, where the
        // renderer would keep them as arrays and objects. So ==, match and to-string see a string
        // in this stub.
        return element.toString();
    }

    /** A fixed value inside an expression. */
    public static class ExpressionLiteral extends Expression {
        protected final Object literal;

        public ExpressionLiteral(Object object) {
            this.literal = object;
        }

        public Object toValue() {
            return literal;
        }

        @Override
        public Object evaluate(JsonObject properties, double zoom) {
            if (literal instanceof Number) return ((Number) literal).doubleValue();
            return literal;
        }

        @Override
        public Object[] toArray() {
            return new Object[] {"literal", literal};
        }

        @Override
        public String toString() {
            return literal instanceof String ? "\"" + literal + "\"" : String.valueOf(literal);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ExpressionLiteral && String.valueOf(literal).equals(String.valueOf(((ExpressionLiteral) o).literal));
        }

        @Override
        public int hashCode() {
            return String.valueOf(literal).hashCode();
        }
    }

    /** How interpolate blends between stops. */
    public static class Interpolator extends Expression {
        Interpolator(String operator, Expression... arguments) {
            super(operator, arguments);
        }
    }

    /** A stop: an input value and the output used at it. */
    public static class Stop {
        private final Object value;
        private final Object output;

        public Stop(Object value, Object output) {
            this.value = value;
            this.output = output;
        }
    }
}
