/*
 * Binds a list of module items to editable rows in a RecyclerView and writes user edits back into
 * that same item list. bindHolder records the holder in currentHolder and hands off to bindItem,
 * which fills the index, title, content, picture and buttons in that order. Picture selection
 * lives in the activity's bannerPosInfo, which every module adapter shares, so selecting a row
 * here refreshes the previously selected row in whichever module held it. When editable is true,
 * rows show delete and move controls and picture taps do not select; otherwise activity.editMode
 * drives the text fields and picture actions.
 */
package com.hc360.ruhexiu.view.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.callback.OnSimpleListener;
import com.hc360.ruhexiu.api.bean.MouldConInfo;
import com.hc360.ruhexiu.api.bean.MouldPostPicInfo;
import com.hc360.ruhexiu.util.AnimUtil;
import com.hc360.ruhexiu.util.EditTextUtil;
import com.hc360.ruhexiu.util.ImageLoader;
import com.hc360.ruhexiu.engine.Constant;
import com.hc360.ruhexiu.engine.etwatch.CustomTextWatcher;
import com.hc360.ruhexiu.view.mould.PickMouldActivity;
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

/**
 * Binds one module's items. Selection state lives on the activity; mouldPosition is this adapter's
 * key into activity.moduleWrappers.
 */
public class MouldAdapter<T extends MouldConInfo> extends RecyclerView.Adapter {

    /**
     * Type tag passed into MouldPostPicInfo when a picture is changed and stored in bannerPosInfo
     * when a picture is selected.
     */
    public String infoType;
    public PickMouldActivity activity;
    /**
     * When true, rows show the fl_edit bar with delete and move buttons, and tapping a picture no
     * longer selects it.
     */
    public boolean editable=false;
    /**
     * Index of this module in activity.moduleWrappers. It is used to fetch the module title on
     * delete and to match the shared picture selection.
     */
    public int mouldPosition = Constant.MOULD_NOTING;

    public int removedPosition = -1;
    /**
     * Taken from the parent in createHolder, so it stays null until the first holder is created.
     * The bindPicture animations rely on it.
     */
    public Context context;
    private int layoutId;
    /**
     * The list passed to the constructor, held and returned by getItems without copying, so
     * removals, swaps and text edits made here change the caller's list.
     */
    private List<MouldConInfo> items;
    /**
     * The holder most recently bound. findViewInHolder searches its views.
     */
    public BaseHolder currentHolder;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }


    public MouldAdapter(int layoutId, List<MouldConInfo> items, PickMouldActivity activity,
                        int mouldPosition, String infoType) {
        this.layoutId = layoutId;
        this.items = items;
        this.mouldPosition=mouldPosition;
        this.activity=activity;
        this.infoType=infoType;
    }

    /**
     * Every holder inflates the single layout given to the constructor, and viewType is ignored.
     */
    public BaseHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        BaseHolder holder = new BaseHolder(view);
        context=parent.getContext();
        return holder;
    }

    public void bindHolder(final BaseHolder holder,int position) {
        final MouldConInfo info = items.get(position);
        // This must come before bindItem, because bindIndex looks up tv_index through
        // currentHolder.
        currentHolder=holder;
        bindItem(holder, info);
    }

    protected void bindItem(BaseHolder holder,MouldConInfo info){

        // Any exception from a step is logged and the remaining steps are skipped, so a row can be
        // left partly bound.
        try {
            // Stores the row's position on the item itself. At adapter position 2, index becomes 2
            // and item_num becomes 3, matching the number bindIndex shows.
            info.index=new BigDecimal(holder.getAdapterPosition());
            info.item_num=holder.getAdapterPosition()+1;
            bindIndex(holder);
            bindTitle(holder, info);
            bindContent(holder, info);
            bindContentCon(holder,info);
            bindPicture(holder, info);
            bindButtons(holder);

        } catch (Exception e) {
            Logger.e(e.toString());
        }

    }

    private void bindContentCon(final BaseHolder holder,MouldConInfo info) {
        EditText editText=holder.getView(R.id.et_content_con);
        if(editText!=null) {
            editText.setText(info.item_con);
            editText.addTextChangedListener(new CustomTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    // Writes to whatever item sits at the holder's current position rather than
                    // the captured info, so after a move the edit lands on the item now in that
                    // row. The text is trimmed before it is stored.
                    getItems().get(holder.getAdapterPosition()).item_con = s.toString().trim();
                }
            });
            EditTextUtil.setEditTextsEnabled(activity.editMode,new EditText[]{editText});
        }
    }

    private void bindIndex(BaseHolder holder) {
        TextView tv_index=(TextView)findViewInHolder(R.id.tv_index);
        if(tv_index!=null) {
            // Numbering is one-based, so the first row reads 1.
            tv_index.setText("" + (holder.getAdapterPosition() + 1));
        }
    }

    public void bindButtons(final BaseHolder holder){
        TextView tv_mould_delete=holder.getView(R.id.tv_mould_delete);
        TextView tv_move_up=holder.getView(R.id.tv_move_up);
        TextView tv_move_down=holder.getView(R.id.tv_move_down);
        // When editable is false, the block below is skipped, so no delete or move listeners are
        // attached and arrow visibility is left as it was.
        holder.setVisible(R.id.fl_edit, editable);

        if(editable) {
            tv_mould_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last remaining item is not removed here. Instead the activity is asked
                    // to confirm deleting the whole module, whose title is looked up by
                    // mouldPosition.
                    if (getItems().size() == 1) {
                        activity.confirmDeleteModule(activity.moduleWrappers.get(mouldPosition).getTitle(), mouldPosition);
                    } else {
                        int position=holder.getAdapterPosition();
                        removedPosition=position;
                        getItems().remove(position);
                        notifyItemRemoved(position);
                        // Rebinding every remaining row refreshes their index numbers and arrow
                        // visibility, both of which depend on position.
                        notifyItemRangeChanged(0,getItems().size());
                    }
                }
            });

            int position=holder.getAdapterPosition();
            // Arrow visibility follows position. With 3 items, row 0 hides up, row 2 hides down
            // and row 1 shows both; a single item takes this first branch and hides both arrows.
            if(position==0){
                tv_move_up.setVisibility(View.GONE);
                tv_move_down.setVisibility(getItems().size()>1? View.VISIBLE : View.GONE);
            }else if(position==getItems().size()-1){
                tv_move_down.setVisibility(View.GONE);
                tv_move_up.setVisibility(getItems().size()==1 ? View.GONE: View.VISIBLE);
            }else{
                tv_move_up.setVisibility(View.VISIBLE);
                tv_move_down.setVisibility(View.VISIBLE);
            }

            tv_move_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position=holder.getAdapterPosition();
                    List<MouldConInfo> list=getItems();
                    // Swaps the item with its upper neighbour in the shared list. For example, row
                    // 2 swaps with row 1, and the range refresh then renumbers both rows.
                    Collections.swap(list,position,position-1);
                    notifyItemMoved(position,position-1);
                    notifyItemRangeChanged(0,getItems().size());
                }
            });

            tv_move_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position=holder.getAdapterPosition();
                    List<MouldConInfo> list=getItems();
                    Collections.swap(list,position,position+1);
                    notifyItemMoved(position,position+1);
                    notifyItemRangeChanged(0,getItems().size());
                }
            });

        }

    }

    public void bindPicture(final BaseHolder holder, final MouldConInfo info) {

        final android.widget.FrameLayout fl_pic = holder.getView(R.id.fl_pic);
        ImageView iv_pic = holder.getView(R.id.iv_pic);
        final RelativeLayout rl_change_delete=holder.getView(R.id.rl_change_delete);

        if (fl_pic != null) {
            // Rows with no image URL hide the whole picture frame.
            if (TextUtils.isEmpty(info.item_img)) {
                fl_pic.setVisibility(View.GONE);
            } else {
                fl_pic.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(activity, info.item_img, iv_pic);
            }

            // Every other case collapses the bar with duration 0, so a rebound row hides it
            // without animation.
            if (activity.editMode && !editable) {
                // Only the selected picture of the selected module shows its change/delete bar
                if (activity.bannerPosInfo.mouldPosition == mouldPosition) {
                    if (activity.bannerPosInfo.position == holder.getAdapterPosition()) {
                        AnimUtil.expandLayout(context, rl_change_delete);
                    } else {
                        AnimUtil.collapseLayoutWithDuration(context, rl_change_delete, 0);
                    }
                } else {
                    AnimUtil.collapseLayoutWithDuration(context, rl_change_delete, 0);
                }
            } else {
                AnimUtil.collapseLayoutWithDuration(context, rl_change_delete, 0);
            }

            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // In edit mode a tap selects the picture; outside edit mode it opens a preview
                    // of the image.
                    if (activity.editMode) {
                        if (!editable) {
                            // The old selection may belong to another module, so its row is
                            // refreshed through that module's adapter to collapse its bar before
                            // the selection moves here.
                            if(activity.bannerPosInfo.mouldPosition > Constant.MOULD_NOTING){
                                activity.moduleWrappers.get(activity.bannerPosInfo.mouldPosition).adapter.notifyItemChanged(activity.bannerPosInfo.position);
                            }
                            activity.bannerPosInfo.setMouldPosition(mouldPosition)
                                    .setPosition(holder.getAdapterPosition())
                                    .setType(infoType);
                            // Rebinding all rows of this module expands the newly selected row's
                            // bar.
                            notifyDataSetChanged();
                        }
                    } else {
                        activity.showPicScan(info.item_img);
                    }

                }
            });

            holder.setOnClickListener(R.id.tv_change, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks the activity for a new picture, passing the type, the module index and
                    // the current row.
                    activity.pickPic(new MouldPostPicInfo(infoType,mouldPosition,holder.getAdapterPosition()));
                }
            });

            holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The image field is cleared only after the collapse animation finishes. The
                    // module is then rebound so the frame stays hidden.
                    AnimUtil.collapse(fl_pic, fl_pic.getWidth(), fl_pic.getHeight(), Constant.ANIM_DURATION, new OnSimpleListener() {
                        @Override
                        public void onAction() {
                            info.item_img = "";
                            fl_pic.setVisibility(View.GONE);
                            notifyDataSetChanged();
                        }
                    });
                }
            });
        }
    }

    public void bindContent(final BaseHolder holder,final MouldConInfo info){
        EditText editText=holder.getView(R.id.et_content);
        if(editText!=null) {
            editText.setText(info.s_title);
            // The hint switches between the please_fill_text and have_no_text strings depending on
            // edit mode.
            if(activity.editMode){
                editText.setHint(getString(R.string.please_fill_text));
            }else{
                editText.setHint(getString(R.string.have_no_text));
            }
            editText.addTextChangedListener(new CustomTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    getItems().get(holder.getAdapterPosition()).s_title = s.toString().trim();
                }
            });
            EditTextUtil.setEditTextsEnabled(activity.editMode,new EditText[]{editText});
        }

    }

    public void bindTitle(final BaseHolder holder, final MouldConInfo info) {
        // The layout must contain et_title. Without it this line throws, and bindItem logs the
        // error and skips the content, picture and button steps.
        EditText et_title = holder.getView(R.id.et_title);
        et_title.setText(info.title);
        if(activity.editMode){
            et_title.setHint(getString(R.string.please_fill_text));
        }else{
            et_title.setHint(getString(R.string.have_no_text));
        }
        et_title.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                getItems().get(holder.getAdapterPosition()).title = s.toString().trim();
            }
        });
        EditTextUtil.setEditTextsEnabled(activity.editMode,new EditText[]{et_title});
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<MouldConInfo> getItems() {
        return items;
    }

    public String getString(int id){
        return activity.getResources().getString(id);
    }

    public View findViewInHolder(int id){
        // Searches the last bound holder, not one passed in, so it returns the right view only
        // while that holder is being bound.
        return currentHolder.itemView.findViewById(id);
    }

    /**
     * A new row starts as a copy of the last item, so the list must not be empty. For example, a
     * module holding one item with an image gains a second item with the same image and text.
     */
    public void addItem(){
        MouldConInfo info=new MouldConInfo();
        copyInfo(info,getItems().get(getItems().size()-1));
        getItems().add(info);
        notifyDataSetChanged();
    }

    /**
     * Copies the fields one by one. index and item_num are copied as well, but bindItem recomputes
     * both from the position on the next bind.
     */
    public void copyInfo(MouldConInfo dest,MouldConInfo source){
        dest.type=source.type;
        dest.index=source.index;
        dest.title=source.title;
        dest.s_title=source.s_title;
        dest.item_img=source.item_img;
        dest.item_num=source.item_num;
        dest.item_con=source.item_con;
        dest.item_title=source.item_title;

        dest.companyPhone=source.companyPhone;
        dest.companyEmail=source.companyEmail;
        dest.companyAddress=source.companyAddress;
    }

    /**
     * Drops the shared picture selection only when editable is true; the refresh at the end runs
     * either way.
     */
    public void clearSelection(){
        if(editable){
            // MOULD_NOTING marks no selection, so a value above it means some module's row still
            // has its bar open and needs a refresh.
            if(activity.bannerPosInfo.mouldPosition>Constant.MOULD_NOTING){
                activity.moduleWrappers.get(activity.bannerPosInfo.mouldPosition).adapter.notifyItemChanged(activity.bannerPosInfo.position);
            }
            // Reset last because the module index and row are read above to find the row to notify.
            activity.bannerPosInfo.setPosition(Constant.MOULD_NOTING).setType("");
            activity.bannerPosInfo.setMouldPosition(Constant.MOULD_NOTING);
        }
        notifyDataSetChanged();
    }

    /**
     * Changes the index this adapter uses for moduleWrappers lookups and selection matching; no
     * rows are rebound here.
     */
    public void setMouldPosition(int mouldPosition) {
        this.mouldPosition = mouldPosition;
    }



}
