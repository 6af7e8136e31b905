/*
 * ButterKnife binding for MyTicklingActivity: ButterKnife.bind resolves to this class, which fills
 * the five @BindView fields by looking up ids in a source view. unbind clears those fields and
 * refuses to run twice.
 */
package com.jalrorex.app.customBus.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrorex.app.R;

public class MyTicklingActivity_ViewBinding implements Unbinder {
    private MyTicklingActivity target;

    @UiThread
    public MyTicklingActivity_ViewBinding(MyTicklingActivity target) {
        // Uses the window's decor view as the root, so the whole window is searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyTicklingActivity_ViewBinding(MyTicklingActivity target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing or the view has another type, naming the field
        // in the message.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
        target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTicklingActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.rbMale = null;
        target.rbFemale = null;
        target.etPhone = null;
        target.etTitle = null;
    }
}
