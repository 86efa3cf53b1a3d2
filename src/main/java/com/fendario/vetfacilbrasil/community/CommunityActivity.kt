/*
 * Opens the community web view as a screen of its own. Callers build the launch intent with
 * createIntent. onCreate then sets a themed Scaffold whose top bar holds an untitled back arrow
 * that calls finish, with CommunityWebView as the body.
 */
package com.fendario.vetfacilbrasil.community

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme

/**
 * Hosts a top bar whose back button closes this screen, over the community web view.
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
                                }) { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
                            },
                            backgroundColor = VETTheme.color.primary.tiffany_0d7)
                    },
                    content = { CommunityWebView() }
                )
            }
        }
    }
    /**
     * createIntent is marked JvmStatic so Java callers can reach it on the class without going
     * through Companion. The intent carries no extras, because the web view reads its session from
     * User itself.
     */
    companion object {

        @JvmStatic
        fun createIntent(context: Context) = Intent(context, CommunityActivity::class.java)
    }
}
