/*
 * Offers a dialog of routes, each headed by its boarding and alighting station with its departure
 * times below, three per row, from which the user may choose one time per route for an added run.
 * A tap stores the route position and the time position in clickPoiMap and redraws all routes, so
 * the red cells follow the map. On confirm, the stored pairs become route id and class id entries
 * that go to the registered listener. Cancel just informs the listener, and the close icon
 * dismisses.
 */
package com.jalrorex.app.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brimevan.basetool.utils.DebugLog;
import com.brimevan.basetool.utils.ToastHelper;
import com.jalrorex.app.R;
import com.jalrorex.data.bean.home.special.buy.SpecialBuyMapBean;
import com.jalrorex.data.bean.home.special.buy.StartTimeClassesAndSaleTicketClientsBean;
import com.jalrorex.data.http.bean.request.cuestom.RE_AddCarApply;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddSpecialCarDialog extends AlertDialog {

    private LinearLayout ll_add_car_content;
    private Button btn_cancel, btn_confirm;
    private ImageView iv_close_dialog;
    /**
     * Keys in clickPoiMap are positions in this list, so the list must keep its order and size
     * while the dialog is open.
     */
    private List<SpecialBuyMapBean> specialList;
    /**
     * Route position in specialList, as a decimal string, mapped to the position of its chosen
     * time in that route's list; a second tap on the same route overwrites the value, leaving one
     * choice per route.
     */
    private Map<String, Integer> clickPoiMap = new HashMap<>();
    /**
     * Time cells placed in each row by addGoClassContent.
     */
    private final int SIZE = 3;
    //存储点击加班线路
    private List<RE_AddCarApply.CarData> clickBeanList = new ArrayList<>();

    public AddSpecialCarDialog(@NonNull Context context, List<SpecialBuyMapBean> specialList) {
        super(context);
        this.specialList = specialList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_car);
        ll_add_car_content = findViewById(R.id.ll_add_car_content);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_confirm = findViewById(R.id.btn_confirm);
        iv_close_dialog = findViewById(R.id.iv_close_dialog);
        // Needs ll_add_car_content bound above, since addView adds the route blocks into it.
        addView();
        iv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open here; only the close icon calls dismiss.
                if (addCarDialogListener != null) {
                    addCarDialogListener.clickCancel();
                }

            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so a second confirm does not repeat pairs from the first.
                clickBeanList.clear();
                //加班请求地址
                String applyCar = "";
                //拿到所有点击的地址，把所有勾住的地址都请求
                if (clickPoiMap != null) {
                    // Keys are parsed back to route positions, and each value selects a time
                    // within that route; the list order is HashMap iteration order, not route
                    // order.
                    for (String parent : clickPoiMap.keySet()) {
                        //parent父项
                        SpecialBuyMapBean specialBuyMapBean = specialList.get(Integer.valueOf(parent));
                        //线路id
                        String routeId = specialBuyMapBean.getRouteId();
                        //班次id
                        String classId = specialBuyMapBean.getStartTimeClassesAndSaleTicketClients().get(clickPoiMap.get(parent)).getClassesId();
                        RE_AddCarApply.CarData carData = new RE_AddCarApply.CarData(routeId, classId);
                        clickBeanList.add(carData);
                        // Forms routeId,classId pairs separated by semicolons, e.g. r1,c1;r2,c2
                        // for two chosen routes; used only for the log line and the empty check.
                        if (TextUtils.isEmpty(applyCar)) {
                            applyCar = routeId + "," + classId;
                        } else {
                            applyCar = applyCar + ";" + routeId + "," + classId;
                        }
                    }

                }
                DebugLog.i("选择加班信息：" + applyCar);
                // A pair always adds a comma, so emptiness means no time was chosen; the toast is
                // shown and the listener is skipped.
                if (TextUtils.isEmpty(applyCar)) {
                    ToastHelper.showToast("您未选择加班班次", getContext());
                    return;
                }

                if (addCarDialogListener != null) {
                    addCarDialogListener.clickConfirm(clickBeanList);
                }

            }
        });
    }


    /**
     * Adds every route block to ll_add_car_content in list order; it is called at creation and
     * after each tap, once the container has been cleared.
     */
    private void addView() {
        for (int i = 0; i < specialList.size(); i++) {
            int index = i + 1;
            // Adds a 2-pixel divider before route i when i+1 is even and i is not last; three
            // routes give route 0, divider, route 1, route 2.
            if (index % 2 == 0 && i != specialList.size() - 1) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
                View viewDivision = LayoutInflater.from(getContext()).inflate(R.layout.include_division_x1, null);
                viewDivision.setLayoutParams(layoutParams);
                ll_add_car_content.addView(viewDivision);
            }
            View view = addParentView(specialList.get(i), i);
            ll_add_car_content.addView(view);
        }


    }

    /**
     * Builds one route block with the onStation-offStation title and its time grid, and tags it
     * with the route position that clickPoiMap uses as its key.
     */
    private View addParentView(SpecialBuyMapBean data, int index) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View viewCar = LayoutInflater.from(getContext()).inflate(R.layout.item_add_car, null);
        LinearLayout ll_car_class = viewCar.findViewById(R.id.ll_car_class);
        TextView tv_add_car_title = viewCar.findViewById(R.id.tv_add_car_title);
        String addrTitle = data.getOnStationName() + "-" + data.getOffStationName();
        tv_add_car_title.setText(addrTitle);
        addGoClassContent(data, ll_car_class, index);
        viewCar.setLayoutParams(layoutParams);
        viewCar.setTag(index);
        return viewCar;
    }


    /**
     * Creates a full-width horizontal row for up to SIZE time cells.
     */
    private LinearLayout addVerticalView() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        return linearLayout;
    }


    /**
     * Groups the route's times into rows of SIZE, e.g. four times give row [0,1,2], attached when
     * i is 3, and row [3], attached at the end; with no times nothing is added.
     */
    private void addGoClassContent(SpecialBuyMapBean specialBuyMapBean, LinearLayout ll_car_class, int index) {
        List<StartTimeClassesAndSaleTicketClientsBean> startTimeClassesAndSaleTicketClients = specialBuyMapBean.getStartTimeClassesAndSaleTicketClients();
        LinearLayout viewLinearLayout = null;

        for (int i = 0; i < startTimeClassesAndSaleTicketClients.size(); i++) {
            // At each nonzero multiple of SIZE the full row is attached and this cell starts the
            // next row.
            if (i % SIZE == 0 && i != 0) {
                //整数倍，换行
                String departureTime = startTimeClassesAndSaleTicketClients.get(i).getDepartureTime();//班次时间
                View currentView = addTextView(departureTime, index, i);//班次View
                if (viewLinearLayout != null) {
                    ll_car_class.addView(viewLinearLayout);
                }
                //新建线性布局，开始下一个班次
                viewLinearLayout = addVerticalView();
                viewLinearLayout.addView(currentView);

            } else {
                if (viewLinearLayout == null) {
                    //不是整数倍，添加到viewLinearLayout
                    viewLinearLayout = addVerticalView();

                }
                String departureTime = startTimeClassesAndSaleTicketClients.get(i).getDepartureTime();//班次时间
                View currentView = addTextView(departureTime, index, i);//班次View
                viewLinearLayout.addView(currentView);
            }

            // Attaches the final row, which may hold fewer than SIZE cells and would otherwise be
            // lost.
            if (i == startTimeClassesAndSaleTicketClients.size() - 1) {
                ll_car_class.addView(viewLinearLayout);
            }
        }
    }

    /**
     * 添加时刻表
     */
    private View addTextView(String classTime, final int parent, final int index) {
        // Width 150 and height 100 are raw pixels, not density-scaled.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(150, 100);
        View viewChild = LayoutInflater.from(getContext()).inflate(R.layout.item_add_car_class, null);
        viewChild.setLayoutParams(layoutParams);
        TextView textView = viewChild.findViewById(R.id.tv_classes_time);
        //拿到班次
        String time = classTime.substring(0, 2) + ":" + classTime.substring(2, 4);
        textView.setText(time);
        textView.setTag(index);

        // Marks this cell red with white text when the map's entry for this route equals this
        // time's position; since there is one entry per route, no more than one cell per route is
        // marked.
        for (String str : clickPoiMap.keySet()) {
            if (TextUtils.equals(str, String.valueOf(parent)) && clickPoiMap.get(str) == index) {
                textView.setBackgroundColor(getContext().getResources().getColor(R.color.bg_red));
                textView.setTextColor(getContext().getResources().getColor(R.color.white));
            }
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the route's earlier choice, then rebuilds all routes so the highlight
                // moves to this cell.
                clickPoiMap.put(String.valueOf(parent), index);
                ll_add_car_content.removeAllViews();
                //加载线路
                addView();
            }
        });
        return viewChild;
    }

    /**
     * With no listener set, confirm still shows the empty-selection toast, and both buttons
     * otherwise have no effect.
     */
    private AddSpecialCarDialog.OnAddCarDialogListener addCarDialogListener;

    public void setAddCarDialogListener(AddSpecialCarDialog.OnAddCarDialogListener addCarDialogListener) {
        this.addCarDialogListener = addCarDialogListener;
    }

    public interface OnAddCarDialogListener {
        /**
         * 确认加班请求
         */
        void clickConfirm(List<RE_AddCarApply.CarData> clickBeanList);

        /**
         * 点击取消按钮
         */
        void clickCancel();
    }
}
