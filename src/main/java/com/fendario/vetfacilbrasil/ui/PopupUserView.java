/*
 * Embedded question popup that lists choices and records the one a user taps. setup fills the
 * inflated layout from a PopupUserData, turns each item into a row, and logs a Viewed event before
 * showing the view. Tapping a row hides the popup, stores the answer through UserPrompt according
 * to the prompt type, and logs an Answered event with the chosen id.
 */
package com.fendario.vetfacilbrasil.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.QuestionRecyclerViewAdapter;
import com.fendario.vetfacilbrasil.adapters.pojo.PopupUserViewRow;
import com.fendario.vetfacilbrasil.common.base.VETKeyValue;
import com.fendario.vetfacilbrasil.logs.VETLogAction;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;
import com.fendario.vetfacilbrasil.logs.VETTracker;
import com.fendario.vetfacilbrasil.user.UserPrompt;

import java.util.ArrayList;
import java.util.List;

public class PopupUserView extends FrameLayout {
    View vRoot;
    VETLogContent contentForTracker;

    public PopupUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        vRoot = inflate(getContext(), R.layout.layout_update_occupation, this);
    }

    /**
     * Must be called after construction and before use. The view's context must be an Activity,
     * because it is cast for the adapter and for the occupation save. The items list must be
     * non-null.
     */
    public void setup(VETLogContent contentForTracker, String promptType, PopupUserData popupUserData) {
        this.contentForTracker = contentForTracker;
        TextView title = vRoot.findViewById(R.id.title);
        title.setText(popupUserData.getDataTitle());
        TextView subtitle = vRoot.findViewById(R.id.subtitle);
        subtitle.setText(popupUserData.getDataSubtitle());
        RecyclerView recyclerView = vRoot.findViewById(R.id.popupViewRecyclerView);
        List questionsRecyclerViewRow = new ArrayList<>();
        for (VETKeyValue kv : popupUserData.getDataItems()) {
            // Each row carries the item's id and name; the id is what gets saved and tracked on
            // selection.
            questionsRecyclerViewRow.add(new PopupUserViewRow(kv.getId(), kv.getName(), 3));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false));
        QuestionRecyclerViewAdapter questionRecyclerViewAdapter = new QuestionRecyclerViewAdapter((Activity) this.getContext(), questionsRecyclerViewRow, item -> {
            // The popup hides on any tap, even when the row has no id and nothing is saved or
            // tracked.
            this.setVisibility(GONE);
            PopupUserViewRow row = (PopupUserViewRow) item;
            if (row.getId() != null) {
                // promptType is matched without regard to case against three known types; any
                // other type saves nothing, but the answer is still tracked.
                if (promptType.equalsIgnoreCase("occupation")) {
                    UserPrompt.Companion.saveSelectedValueForPromptedOccupationOLD(row.getId(), (Activity) this.getContext());
                } else if (promptType.equalsIgnoreCase("activity")) {
                    UserPrompt.Companion.saveSelectedValueForPromptedActivity(row.getId(), null);
                } else if (promptType.equalsIgnoreCase("animalSpecializationBE")) {
                    UserPrompt.Companion.saveSelectedValueForPromptedAnimalSpecializationBE(row.getId());

                }
                VETTracker.Companion.trackPromptQuestionAction(VETLogAction.Answered, promptType, this.contentForTracker.getRawValue(), null
                        , VETLogContentDetail.QuestionEmbedded.getRawValue(), null, row.getId());
            }
        });
        recyclerView.setAdapter(questionRecyclerViewAdapter);
        VETTracker.Companion.trackPromptQuestionAction(VETLogAction.Viewed, promptType, contentForTracker.getRawValue(), null, VETLogContentDetail.QuestionEmbedded.getRawValue(), null, null);
        this.setVisibility(VISIBLE);
    }
}
