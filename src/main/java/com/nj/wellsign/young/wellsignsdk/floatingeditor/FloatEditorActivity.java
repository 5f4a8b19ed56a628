package com.nj.wellsign.young.wellsignsdk.floatingeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The floating text editor of the sign viewer: edits a text in the given layout, with its
 * alignment (0 left, 1 centre, 2 right) and colour (one of the given colours, the first when the
 * given one is not among them), and hands the result to the caller's callback.
 */
public class FloatEditorActivity extends Activity {
    private static final String EXTRA_HOLDER = "holder";
    private static final String EXTRA_SPAN = "span";
    private static final String EXTRA_TEXT = "text";
    private static final String EXTRA_COLORS = "colors";
    private static final String EXTRA_COLOR = "color";
    private static final String EXTRA_ALIGN = "align";

    private static EditorCallback sCallback;

    private EditText editText;
    private int color;
    private int align;
    private boolean done;

    /** Opens the editor; the callback hears the submitted text, colour and alignment, or the cancel. */
    public static void openEditor(Context context, EditorCallback callback, b holder, EditSpan span, String text,
                         List<Integer> colors, int color, int align) {
        sCallback = callback;
        Intent intent = new Intent(context, FloatEditorActivity.class);
        intent.putExtra(EXTRA_HOLDER, holder);
        intent.putExtra(EXTRA_SPAN, span);
        intent.putExtra(EXTRA_TEXT, text);
        intent.putIntegerArrayListExtra(EXTRA_COLORS, colors == null ? new ArrayList<Integer>() : new ArrayList<Integer>(colors));
        intent.putExtra(EXTRA_COLOR, color);
        intent.putExtra(EXTRA_ALIGN, align);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        final b holder = (b) intent.getSerializableExtra(EXTRA_HOLDER);
        setContentView(holder.layoutId);
        ArrayList<Integer> colors = intent.getIntegerArrayListExtra(EXTRA_COLORS);
        color = intent.getIntExtra(EXTRA_COLOR, 0);
        if (colors != null && !colors.isEmpty() && !colors.contains(color)) {
            color = colors.get(0);
        }
        align = intent.getIntExtra(EXTRA_ALIGN, 0);

        editText = (EditText) findViewById(holder.editTextId);
        String text = intent.getStringExtra(EXTRA_TEXT);
        editText.setText(text == null ? "" : text);
        EditSpan span = (EditSpan) intent.getSerializableExtra(EXTRA_SPAN);
        int length = editText.getText().length();
        if (span != null && span.start >= 0 && span.start <= span.end && span.end <= length) {
            editText.setSelection(span.start, span.end);
        } else {
            editText.setSelection(length);
        }

        findViewById(holder.leftViewId).setOnClickListener(alignListener(0, holder));
        findViewById(holder.centerViewId).setOnClickListener(alignListener(1, holder));
        findViewById(holder.rightViewId).setOnClickListener(alignListener(2, holder));
        showAlign(holder);
        findViewById(holder.cancelViewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(holder.submitViewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done = true;
                EditorCallback callback = sCallback;
                sCallback = null;
                if (callback != null) {
                    callback.onSubmit(editText.getText().toString(), color, align);
                }
                finish();
            }
        });
        if (sCallback != null) {
            sCallback.onAttached((ViewGroup) getWindow().getDecorView());
        }
    }

    private View.OnClickListener alignListener(final int value, final b holder) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                align = value;
                showAlign(holder);
            }
        };
    }

    private void showAlign(b holder) {
        findViewById(holder.leftViewId).setSelected(align == 0);
        findViewById(holder.centerViewId).setSelected(align == 1);
        findViewById(holder.rightViewId).setSelected(align == 2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!done && isFinishing() && sCallback != null) {
            EditorCallback callback = sCallback;
            sCallback = null;
            callback.onCancel();
        }
    }
}
