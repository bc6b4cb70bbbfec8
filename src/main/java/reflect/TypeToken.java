package reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Holds the generic type a subclass gives as its type argument, for Gson's fromJson. */
public abstract class TypeToken<T> {
    public final Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
}
