/*
 * An empty class that declares no fields, methods or behaviour.
 */
package com.jalrorex.app.ui.activity.my;

public class MyPushActivity {
}
