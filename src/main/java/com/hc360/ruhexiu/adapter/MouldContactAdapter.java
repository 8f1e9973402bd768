/*
 * Binds a contact module in the mould editor and its leave-a-message form. The title, contact
 * name, phone, email and address fields are filled from the MouldConInfo. As the user types, each
 * field writes its trimmed text back to the item at the holder's current position. All five fields
 * follow activity.editMode. The message form checks the name, the message and the phone number in
 * turn, and passes them to activity.submitContactInfo only when activity.insId is positive.
 * clearInputs empties the form afterwards.
 */
package com.hc360.ruhexiu.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.api.bean.MouldConInfo;
import com.hc360.ruhexiu.engine.etwatch.CustomTextWatcher;
import com.hc360.ruhexiu.engine.etwatch.MaxTextWatcher;
import com.hc360.ruhexiu.util.EditTextUtil;
import com.hc360.ruhexiu.util.PhoneValidator;
import com.hc360.ruhexiu.util.TextViewUtils;
import com.hc360.ruhexiu.util.ToastUtil;
import com.hc360.ruhexiu.view.base.BaseHolder;
import com.hc360.ruhexiu.view.base.MouldAdapter;
import com.hc360.ruhexiu.view.mould.PickMouldActivity;

import java.util.List;

public class MouldContactAdapter extends MouldAdapter<MouldConInfo> {

    /**
     * These keep the form views from the most recent bindItem call. The submit handler and
     * clearInputs read them at call time, not at bind time.
     */
    private EditText nameInput, phoneInput, messageInput;


    public MouldContactAdapter(int resId, List<MouldConInfo> list, PickMouldActivity activity, int pos, String type) {
        super(resId, list, activity, pos, type);
    }

    @Override
    protected void bindItem(BaseHolder holder, final MouldConInfo entity) {
        // The three labels beside the phone, email and address fields are switched to the icon
        // font.
        TextViewUtils.applyIconFont(context,
                (TextView) holder.getView(R.id.tv_icon_phone),
                (TextView) holder.getView(R.id.tv_icon_email),
                (TextView) holder.getView(R.id.tv_icon_address));
        final EditText et_title = holder.getView(R.id.et_title_contact);
        et_title.setText(entity.item_title);
        et_title.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // The item is looked up by the holder's position when the text changes, not taken
                // from the captured entity, so the edit lands on the item the row shows at that
                // moment.
                getItems().get(holder.getAdapterPosition()).item_title = editable.toString().trim();
            }
        });

        final EditText et_contact = holder.getView(R.id.et_contact);
        et_contact.setText(entity.title);
        et_contact.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Same write-back rule as the title: the trimmed text goes to the item at the
                // holder's current position.
                getItems().get(holder.getAdapterPosition()).title = editable.toString().trim();
            }
        });

        final EditText et_phone = holder.getView(R.id.et_phone);
        et_phone.setText(entity.companyPhone);
        et_phone.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // The phone value is stored without validation; only the message form below checks
                // a number.
                getItems().get(holder.getAdapterPosition()).companyPhone = editable.toString().trim();
            }
        });

        final EditText et_email = holder.getView(R.id.et_email);
        et_email.setText(entity.companyEmail);
        et_email.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                getItems().get(holder.getAdapterPosition()).companyEmail = editable.toString().trim();
            }
        });

        final EditText et_address = holder.getView(R.id.et_address);
        et_address.setText(entity.companyAddress);
        et_address.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                getItems().get(holder.getAdapterPosition()).companyAddress = editable.toString().trim();
            }
        });

        // One call enables or disables all five fields together according to activity.editMode.
        EditTextUtil.setEditTextsEnabled(activity.editMode, new EditText[]{et_title, et_contact, et_address, et_email, et_phone});

//        联系他
        nameInput = holder.getView(R.id.et_input_name);
        phoneInput = holder.getView(R.id.et_input_phone);
        messageInput = holder.getView(R.id.et_input_msg);
        // Length caps are attached to the phone and message inputs; the name input gets none.
        phoneInput.addTextChangedListener(new MaxTextWatcher(15, phoneInput, null));
        messageInput.addTextChangedListener(new MaxTextWatcher(100, messageInput, null));
        holder.setOnClickListener(R.id.tv_submit_message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When there is no positive insId, the form is not checked at all and only the
                // can_not_msg toast appears.
                if (activity.insId > 0) {
                    String name = nameInput.getText().toString().trim();
                    String number = phoneInput.getText().toString().trim();
                    String msg = messageInput.getText().toString().trim();
                    // Checks run in order: name, then message, then phone. For example, a blank
                    // name with a bad phone shows only the name toast.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.showShortToast(context, getString(R.string.please_fill_user_name));
                        return;
                    } else if (TextUtils.isEmpty(msg)) {
                        ToastUtil.showShortToast(context, getString(R.string.please_fill_msg));
                        return;
                    }
                    // Only a number accepted by PhoneValidator.isPhone reaches the activity, which
                    // also receives this adapter and the three trimmed values.
                    if (PhoneValidator.isPhone(number)) {
                        activity.submitContactInfo(MouldContactAdapter.this, name, number, msg);
                    } else {
                        ToastUtil.showShortToast(context, getString(R.string.phone_error));
                    }
                } else {
                    ToastUtil.showShortToast(context, getString(R.string.can_not_msg));
                }

            }
        });

    }

    /**
     * Clears the form views from the latest bind. Before any bindItem call these fields are still
     * null.
     */
    public void clearInputs() {
        nameInput.setText("");
        phoneInput.setText("");
        messageInput.setText("");
    }


}
