package com.sytaria.data.model

/**
 * The integration settings of a form field, as the server sends them. No field is read yet.
 */
class IntegrationAPI
