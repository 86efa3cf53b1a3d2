package com.fendario.vetfacilbrasil.common;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.VetFacilLogs;
import com.fendario.vetfacilbrasil.calculator.MathCalculatorActivity;
import com.fendario.vetfacilbrasil.home.NavigationDrawerFragment;

/**
 * A implementação base que modifica a estrutura {@link android.app.Activity} padrão, injetando um
 * botão flutuante de chamada a calculadora de formas matemática.
 *
 */
@SuppressWarnings({"ClassNamingConvention", "UnusedDeclaration", "JavaDoc"})
public class MathActionBarActivity extends DefaultActionBarActivity{

    private static final String TAG = MathActionBarActivity.class.getSimpleName();

    private ImageView mShowCalculatorButton;

    /**
     * Injeta o botão de operação de calculadora
     *
     * @param layoutResID
     *   ID do layout a ser exibido
     */
    @Override
    public void setContentView(int layoutResID) {

        // The subclass layout must be set first so that android.R.id.content already holds it. The
        // overlay added afterwards is drawn above that layout.
        super.setContentView(layoutResID);

        ViewGroup mainContentView = (FrameLayout)findViewById(android.R.id.content);

        //Cria View para conter o botão da calculadora
        FrameLayout layout = new FrameLayout(this);
        // A frame that fills the whole content area lets the button be placed at the bottom-left
        // by gravity, on top of the content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        layout.setLayoutParams(layoutParams);
        mShowCalculatorButton = new ImageView(this);

        //Configurar botao de calculadora matemática
        FrameLayout.LayoutParams drawerParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT);
        // getDimension returns pixels as a float, and the fraction is truncated.
        drawerParam.bottomMargin = ((int) getResources().getDimension(R.dimen.math_calculator_show_hide_distance_from_bottom)); //Distância da base da tela

        mShowCalculatorButton.setLayoutParams(drawerParam);
        mShowCalculatorButton.setImageDrawable(getResources().getDrawable(R.drawable.math_calc_show_button));

        mShowCalculatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMathCalculator(v);
            }
        });

        //Adiciona Calculadora na exibição
        layout.addView(mShowCalculatorButton);

        // Each call to setContentView adds a new overlay frame and points mShowCalculatorButton at
        // the new button.
        mainContentView.addView(layout);

        //Aplica a ocultação da calculadora no layout conforme definição de configuração salva
        refreshMathCalculatorVisibility();
    }

    /**
     * Responsável por efetivar a condição de exibição ou ocultação da calculadora matemática
     */
    public void refreshMathCalculatorVisibility(){

        // setContentView must have run first, because until then mShowCalculatorButton is null.
        // This reads the saved setting each time it is called, so calling it again applies any
        // change to that setting.
        if (NavigationDrawerFragment.isMathCalculatorHidden(getApplicationContext())){
            mShowCalculatorButton.setVisibility(View.GONE);
        }else{
            mShowCalculatorButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Abre o aplicativo de calculadoma matemática
     *
     * @param view
     *   View usada pelo Android quando um evento de click é feito
     */
    public void openMathCalculator(View view) {

        //Logs
        VetFacilLogs.getInstance().logEvent("Navegação", "Abriu Calculadora Matemática", null, null);

        //Inicia Activity
        Intent intent = new Intent(this, MathCalculatorActivity.class);
        // The event is logged before the calculator activity starts, so every tap is logged.
        startActivity(intent);

    }


}
