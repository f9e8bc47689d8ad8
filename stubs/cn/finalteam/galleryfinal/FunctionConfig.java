// Stand-in for GalleryFinal's FunctionConfig. The stand-in has no picker, camera or crop screen, so the options
// are accepted and change nothing.
package cn.finalteam.galleryfinal;

public class FunctionConfig {
    public static class Builder {
        public Builder setEnableCamera(boolean b) {
            return this;
        }

        public Builder setEnableEdit(boolean b) {
            return this;
        }

        public Builder setEnableCrop(boolean b) {
            return this;
        }

        public Builder setEnableRotate(boolean b) {
            return this;
        }

        public Builder setCropSquare(boolean b) {
            return this;
        }

        public Builder setEnablePreview(boolean b) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig();
        }
    }
}
