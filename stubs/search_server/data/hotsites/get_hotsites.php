[
 {
  "name": "cnn",
  "url": "http://www.cnn.com/",
  "icon": "{server}/img/site.png"
 },
 {
  "name": "wikipedia",
  "url": "http://www.wikipedia.com/",
  "icon": "{server}/img/site.png"
 },
 {
  "name": "amazon",
  "url": "http://www.amazon.com/",
  "icon": "{server}/img/site.png"
 },
 {
  "name": "ebay",
  "url": "http://www.ebay.com/",
  "icon": "{server}/img/site.png"
 },
 {
  "name": "weather",
  "url": "http://www.weather.com/",
  "icon": "{server}/img/site.png"
 }
]
