/*
 * Builds a picker intent for a caller-supplied MIME type and turns the returned activity result
 * into a string form of the chosen content's URI. createIntent takes the MIME type as its input,
 * and parseResult produces the string or null.
 */
package com.fendario.vetfacilbrasil.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class FilePickerContract : ActivityResultContract<String,String?>(){
    override fun createIntent(context: Context, mineType: String): Intent {
        val intent: Intent
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) intent =
            Intent(
                Intent.ACTION_PICK,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            ) else intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Video.Media.INTERNAL_CONTENT_URI
        )

        intent.type = mineType
        intent.action = Intent.ACTION_GET_CONTENT
        intent.putExtra("return-data", true)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        return intent
    }

    /**
     * Returns null when the user cancels or when the result carries neither a data URI nor a "data" string extra.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        return if(resultCode != Activity.RESULT_OK){
            null
        }
        else{
            // The result's data URI wins; the "data" string extra is read only when the intent
            // carries no URI, and a null intent yields null through both safe calls.
            intent?.data?.toString() ?: intent?.getStringExtra("data")
        }
    }
}
