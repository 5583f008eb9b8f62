// Stand-in for the settings library's marker of a settings interface.
package com.bytedance.news.common.settings.api.annotation

interface ISettings
