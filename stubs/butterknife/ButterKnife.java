// Stand-in for butterknife.ButterKnife. The project holds binders of both generations: 7.x
// X$$ViewBinder classes (ViewBinder/Finder, below) and 8.x+ X_ViewBinding classes (Unbinder and
// internal.Utils from the served butterknife-runtime). bind(..) finds whichever one the target's
// class (or its nearest superclass) has and runs it.
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {

    private ButterKnife() {
    }

    /** The 7.x binder: X$$ViewBinder<T> implements ButterKnife.ViewBinder<T>. */
    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    /** Where a 7.x binder looks its views up: the source is an Activity, a View or a Dialog. */
    public enum Finder {
        VIEW {
            @Override
            protected View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }
        },
        ACTIVITY {
            @Override
            protected View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }
        },
        DIALOG {
            @Override
            protected View findView(Object source, int id) {
                return ((Dialog) source).findViewById(id);
            }
        };

        protected abstract View findView(Object source, int id);

        @SuppressWarnings("unchecked")
        public <T> T findRequiredView(Object source, int id, String who) {
            View view = findView(source, id);
            if (view == null) {
                throw new IllegalStateException("Required view with ID " + id + " for " + who
                        + " was not found. If this view is optional add '@Nullable' annotation.");
            }
            return (T) view;
        }

        /** The cast itself happens at the caller, where T is known. */
        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }

        /** A listener's argument handed on as the bound method's parameter type. */
        @SuppressWarnings("unchecked")
        public <T> T castParam(Object value, String from, int fromPosition, String to, int toPosition) {
            return (T) value;
        }
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target, Finder.ACTIVITY, target.getWindow().getDecorView());
    }

    public static Unbinder bind(View target) {
        return bind(target, target, Finder.VIEW, target);
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, source, Finder.VIEW, source);
    }

    @SuppressWarnings("unchecked")
    private static Unbinder bind(final Object target, Object source, Finder finder, View view) {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            String name = cls.getName();
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
                break;
            }
            ClassLoader loader = cls.getClassLoader();
            try {
                Constructor<?> ctor = Class.forName(name + "_ViewBinding", true, loader)
                        .getConstructor(cls, View.class);
                return (Unbinder) ctor.newInstance(target, view);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                // no 8.x binding for this class: try the 7.x one
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException("Unable to create binding instance.", cause);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to invoke binding constructor for " + name, e);
            }
            final ViewBinder<Object> binder;
            try {
                binder = (ViewBinder<Object>) Class.forName(name + "$$ViewBinder", true, loader)
                        .getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                continue;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create view binder for " + name, e);
            }
            binder.bind(finder, target, source);
            return new Unbinder() {
                @Override
                public void unbind() {
                    binder.unbind(target);
                }
            };
        }
        return Unbinder.EMPTY;
    }
}
