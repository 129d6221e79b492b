/*
 * Float-valued property whose storage is delegated through DelegatedProperty to a ValueAccessor,
 * with bounds, a precision and a step added. isValid accepts a value only when the inherited check
 * passes and its float value lies inside the inclusive range. toFloat and setFloatValue convert
 * between the stored object and a primitive float for a given context. Precision and step are only
 * stored and returned here.
 */
package unnamed;

/**
 * Floating-point property that may be constrained to belong to a predefined range
 */
public class FloatRangeProperty extends DelegatedProperty {
    private float minValue;
    private float maxValue;
    private int precision;
    private float step;

    public FloatRangeProperty(ContainerNode parent, String name, String description,
            ValueAccessor valueAccessor, float startValue, float endValue) {
        // Defaults to a precision of 6 and a step of 0.1.
        this(parent, name, description, valueAccessor, startValue, endValue, 6, 0.1f);
    }

    public FloatRangeProperty(ContainerNode parent, String name, String description,
            ValueAccessor valueAccessor, float startValue, float endValue, int precision, float step) {
        // The property type is the Float class, looked up once and cached in floatClass.
        super(parent, name, (floatClass == null ? floatClass = classForName("java.lang.Float") : floatClass), 
                description, valueAccessor);
        this.minValue = startValue;
        this.maxValue = endValue;
        this.precision = precision;
        this.step = step;
    }

    public float getStep() {
        return step;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public int getPrecision() {
        return precision;
    }

    public float toFloat(Object context) {
        // A null value reads as 0, and any Number is accepted.
        return getValue(context) == null ? 0 : ((Number) getValue(context)).floatValue();
    }

    public void setFloatValue(Object context, float value) {
        setValue(context, new Float(value));
    }

    @Override
    public boolean isValid(Object value) {
        if (!super.isValid(value)) return false;
        float f = ((Number)value).floatValue();
        // Both ends are inclusive; with bounds 0 and 1, the value 1.0 passes and 1.01 fails.
        return f >= minValue && f <= maxValue;
    }

    public static Class floatClass;

    public static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
