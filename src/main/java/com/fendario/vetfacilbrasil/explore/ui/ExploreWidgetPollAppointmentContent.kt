/*
 * Draws a full-width card on a tinted background: a bold title row ending in a close icon, two
 * optional lines of body text and an outlined text button, all in one blue. Each text parameter is
 * optional; a null value drops its Text and any spacer that follows it, so the gaps close up with
 * it. Nothing here holds state: taps only call onClose or onClick, and the caller decides whether
 * the card stays on screen.
 */
package com.fendario.vetfacilbrasil.explore.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The outer Column spans the width and paints the background, while the inner Column adds the 16dp
 * padding.
 */
@Composable
internal fun ExploreWidgetPollAppointmentContent(firstText: String?, 
        secondText: String?, 
        thirdText: String?, 
        buttonText: String?, 
        onClose: () -> Unit, 
onClick: () -> Unit) = Column(modifier = Modifier.fillMaxWidth().background(color = Color(color = 437883895)), verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.CenterHorizontally) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            if(firstText != null) {
                // Within the Row, weight gives the title all the width left beside the icon, which
                // keeps the close icon at the right edge.
                Text(text = firstText, modifier = Modifier.fillMaxWidth().weight(1f) // Take available space
                , color = Color(color = 0xFF1993F7), fontWeight = FontWeight.Bold, fontSize = 20.sp) 
            }
            // The close icon is drawn even when firstText is null, and it then sits at the start
            // of the row.
            Icon(imageVector = Icons.Filled.Close, contentDescription = "contentDescription", modifier = Modifier.clickable(onClick = { onClose.invoke() }), tint = Color(color = 0xFF1993F7))
        }
        // This 8dp gap follows the header every time, whether or not any body text is shown.
        Spacer(modifier = Modifier.height(8.dp))
        if(secondText != null) {
            Text(text = secondText, modifier = Modifier.fillMaxWidth(), color = Color(color = 0xFF1993F7), fontSize = 16.sp) 
            Spacer(modifier = Modifier.height(8.dp))
        }
        if(thirdText != null) {
            Text(text = thirdText, modifier = Modifier.fillMaxWidth(), color = Color(color = 0xFF1993F7), fontSize = 14.sp) 
            // A wider 12dp gap separates the last body line from the button.
            Spacer(modifier = Modifier.height(12.dp))
        }
        // When buttonText is null, no button is drawn and onClick can never be called.
        if(buttonText != null) {
            // Padding comes last in the chain, so the 12dp space falls inside the 2dp rounded
            // border, between the outline and the label.
            Text(text = buttonText, modifier = Modifier.clickable(onClick = { onClick.invoke() }).clip(RoundedCornerShape(8.dp)).border(width = 2.dp, color = Color(color = 0xFF1993F7), shape = RoundedCornerShape(8.dp)).padding(12.dp), color = Color(color = 0xFF1993F7), fontSize = 14.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center) 
        }
    }
}
