package com.garmin.fit;

import java.util.ArrayList;

public final class SubField
{
    public final int a;
    public final double b;
    public final double c;
    
    public final ArrayList<O7_2> d;
    public final ArrayList<FieldComponent> e;
    
    /**
     * num, scale and offset are kept in a, b and c; both lists start empty.
     */
    public SubField(String mesgName, int num, double scale, double offset)
    {
        this.a = num;
        this.b = scale;
        this.c = offset;
        this.d = new ArrayList<O7_2>();
        this.e = new ArrayList<FieldComponent>();
    }
    
    public final void a(FieldComponent component) { e.add(component); }
    public final void addMap(int field, long value) { b(field, value); }
    public final void b(int field, long timestamp)
    {
        O7_2 fieldValue = new O7_2();
        
        fieldValue.a = field;
        fieldValue.b = timestamp;
        d.add(fieldValue);
    }

    // True when the message holds any of the stored field number / value pairs.
    public final boolean c(Mesg mesg)
    {
        Field field;
        Object rawValue;
        Long value;

        // Pairs are checked in insertion order and the first match returns. An empty list returns
        // false.
        for (O7_2 fieldValue : d)
        {
            field = mesg.getField(fieldValue.a);
            if (field != null)
            {
                rawValue = field.getRawValue(0);
                value = (rawValue == null) ? null : ((Number) rawValue).longValue();
                // value is tested for null first, because the comparison unboxes it and a null
                // would throw.
                if ((value != null) && (fieldValue.b == value))
                    return true;
            }
        }

        return false;
    }
}
