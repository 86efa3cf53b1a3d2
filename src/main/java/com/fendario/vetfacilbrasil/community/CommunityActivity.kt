package com.fendario.vetfacilbrasil.community

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme

/**
 * Hosts an empty top bar whose navigation button closes this screen; the body content is empty.
 */
class CommunityActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            VETTheme {
                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = { },
                            navigationIcon = {
                                IconButton(onClick = {
                                    finish()
                                }) { }
                            },
                            backgroundColor = VETTheme.color.primary.tiffany_0d7)
                    },
                    content = { }
                )
            }
        }
    }
    companion object {

        @JvmStatic
        fun createIntent(context: Context) = Intent(context, CommunityActivity::class.java)
    }
}
