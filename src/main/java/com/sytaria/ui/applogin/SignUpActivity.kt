/*
 * Shows the sign-up screen and turns each of its three buttons into an outside action. One opens a
 * chat link with a prefilled help message, one opens the registration page in WebViewActivity, and
 * one starts an email to the sales address through a chooser.
 */
package com.sytaria.ui.applogin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.sytaria.R
import com.sytaria.databinding.ActivitySignUpBinding
import com.sytaria.ui.help.WebViewActivity
import com.sytaria.utils.makeStatusBarTransparent

class SignUpActivity : AppCompatActivity() {

    private var mActivityBinding: ActivitySignUpBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)

        mActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up)

        mActivityBinding?.whatsapp?.setOnClickListener {
            makeStatusBarTransparent(this, 3)

            val uri =
                Uri.parse("https://api.whatsapp.com/send?phone=+915550100100&text=Hi! I am trying to create a new Sytaria account. Kindly help!")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        mActivityBinding?.btnSignup?.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            // The extra keys "Url", "tag" and "showProgress" are case-sensitive strings, so they
            // must match the names the receiving activity looks up.
            intent.putExtra("Url", "https://www.signup-portal.example/account/register")
            intent.putExtra("tag", "Sign Up")
            intent.putExtra("showProgress", 1)
            startActivity(intent)
        }

        mActivityBinding?.email?.setOnClickListener {
            // ACTION_SENDTO with a mailto URI limits the chooser to email apps. The subject comes
            // prefilled, and passing null gives the chooser no title.
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "sales@signup-portal.example", null))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Need help in Sign up - Sytaria")
            startActivity(Intent.createChooser(emailIntent, null))
        }
    }
}
