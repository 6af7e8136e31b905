// Stand-in for ButterKnife 7.x's @Bind (not served beside the 8.x+ runtime). No annotation
// processor runs: the X$$ViewBinder classes in the source tree read these fields.
package butterknife;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.RetentionPolicy.CLASS;

@Retention(CLASS)
@Target(FIELD)
public @interface Bind {
    int[] value();
}
