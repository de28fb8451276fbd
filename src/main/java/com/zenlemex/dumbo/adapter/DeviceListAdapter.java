/*
 * Lists devices with a round logo and device name, and reports taps on each row's replace button.
 * The mode string chosen at construction decides the layout: "1" inflates item_device_list, any
 * other value inflates item_device_more_list, and only "2" also looks up and fills the store name.
 * The holder reads mode, so it is an inner class tied to this adapter. mode must not be null,
 * since every holder creation and bind calls equals on it.
 */
package com.zenlemex.dumbo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlemex.dumbo.R;
import com.zenlemex.dumbo.model.DeviceQueryEntity;
import com.zenlemex.dumbo.util.ImageLoader;

import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceListViewHolder> {
    public Context context;
    List<DeviceQueryEntity.DataBean> devices;
    /**
     * Read at each holder creation and bind; holders already created keep the layout and view
     * lookups from the mode in force when they were made.
     */
    public String mode;
    private DeviceListItemClickListener listener = null;
    public DeviceListAdapter(List<DeviceQueryEntity.DataBean> deviceEntities, Context context,String mode) {
        this.mode=mode;
        this.devices = deviceEntities;
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final DeviceListViewHolder holder, final int position) {
        DeviceQueryEntity.DataBean deviceEntity = devices.get(position);

        ImageLoader.loadCircleImage(context,deviceEntity.logo,holder.headView,R.mipmap.icon_merchant_head,R.mipmap.icon_merchant_head);
        holder.numberView.setText(deviceEntity.deviceName);
        if(mode.equals("2")) {
            holder.storeNameView.setText(deviceEntity.storeName);
        }
        //添加监听器
        holder.replaceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only the replace button has a click handler, so a tap elsewhere in the row
                    // does nothing here; the index passed is the one captured at bind.
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public DeviceListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if(mode.equals("1")){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_device_list,
                            parent, false);
        }else{
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_device_more_list,
                            parent, false);
        }

        DeviceListViewHolder storeListViewHolder = new DeviceListViewHolder(view);
        return storeListViewHolder;
    }

    public void clearDevices() {
        // Empties the caller's list in place, so the reference handed to the constructor is
        // emptied too.
        devices.removeAll(devices);
        notifyDataSetChanged();
    }

    /**
     * 定义一个Item事件监听接口
     */
    public interface DeviceListItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(DeviceListItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    class DeviceListViewHolder extends RecyclerView.ViewHolder {
        ImageView headView;
        TextView numberView;
        TextView storeNameView;
        TextView replaceButton;

        public DeviceListViewHolder(View itemView) {
            super(itemView);
            headView = itemView.findViewById(R.id.img_voice_head);
            numberView = itemView.findViewById(R.id.tv_voice_number);
            replaceButton = itemView.findViewById(R.id.btn_voice_replace);
            // For mode "1" or any value other than "2", storeNameView stays null; bind skips it
            // under the same check.
            if(mode.equals("2")){
                storeNameView = itemView.findViewById(R.id.tv_more_store_name);
            }
        }
    }


}
