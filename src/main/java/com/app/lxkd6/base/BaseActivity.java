/*
 * Lets an activity name its view binding as a type argument and have it inflated and set as
 * content before the activity's own setup runs. onCreate sets context, calls inflateBinding, sets
 * the root view and then calls initActivity, so binding is ready inside initActivity.
 * inflateBinding is package-visible and is shared with BaseFragment.
 */
package com.app.lxkd6.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Activity whose view binding is inflated from its type argument; subclasses start in initActivity. */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    public VB binding;
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Inflation must come before initActivity because subclasses read binding there.
        binding = inflateBinding(getClass(), getLayoutInflater());
        setContentView(binding.getRoot());
        initActivity(savedInstanceState);
    }

    public abstract void initActivity(Bundle savedInstanceState);

    /** Finds the ViewBinding type argument of the class (or a superclass) and calls its inflate(LayoutInflater). */
    @SuppressWarnings("unchecked")
    static <VB> VB inflateBinding(Class<?> cls, LayoutInflater inflater) {
        // Walks up from the concrete class, so a subclass of a class that already fixed the type
        // argument still finds it.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    // The first type argument that is a ViewBinding class wins; a type variable is
                    // not a Class and is skipped.
                    if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                        try {
                            return (VB) ((Class<?>) arg).getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
        // Reached when no class in the chain fixes a ViewBinding argument, for example in a raw or
        // still-generic subclass.
        throw new IllegalStateException("No ViewBinding type argument on " + cls);
    }
}
