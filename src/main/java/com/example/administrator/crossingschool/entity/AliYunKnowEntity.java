/*
 * Write-only request body: callers set an image string and a configure block carrying a template
 * id, and no getters read them back.
 */
package com.example.administrator.crossingschool.entity;

public class AliYunKnowEntity {
    private String image;
    private ConfigureBean configure;
    public void setImage(String image) { this.image = image; }
    public void setConfigure(ConfigureBean configure) { this.configure = configure; }
    public static class ConfigureBean {
        private String template_id;
        public void setTemplate_id(String template_id) { this.template_id = template_id; }
    }
}
